/*
 * Renders the block numbers after a label, separated by spaces; a null or empty array prints an
 * empty marker instead.
 */
package huawei.exam;

public class Queue {

	private int[] blocks;

	public Queue(int[] blocks) {
		this.blocks = blocks;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("积木队列:");
		if (blocks == null || blocks.length == 0) {
			sb.append("空");
		} else {
			sb.append(blocks[0]);
			for (int i = 1; i < blocks.length; i++) {
				sb.append(' ');
				sb.append(blocks[i]);
			}
		}
		return sb.toString();
	}

} // Queue
