/*
 * Outcome codes rendered as name, colon and a description looked up by ordinal, with error
 * descriptions first and then success ones.
 */
package huawei.exam;

public enum ReturnCode {

	E001, E002, E003, E004, E005, E006, E007, E008, S001;

	private static final String[] eDescs = { "非法命令", "非法积木编号", "非法移动距离", "非法时间",
			"游戏结束", "积木队列空间不足", "游戏面板中不存在可活动积木", "操作时间不能小于系统时间" };

	private static final String[] sDescs = { "操作成功" };

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(name());
		sb.append(":");
		int id = ordinal();
		if (id < eDescs.length) {
			sb.append(eDescs[id]);
			return sb.toString();
		}
		// success codes are declared after all error codes
		id -= eDescs.length;
		sb.append(sDescs[id]);
		return sb.toString();
	}

} // ReturnCode
