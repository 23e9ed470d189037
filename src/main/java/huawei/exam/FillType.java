/*
 * Cell states of the panel, each printed as one character.
 */
package huawei.exam;

public enum FillType {

	NONE, FIXED, ACTIVE;

	private static final String[] descs = { ".", "x", "*" };

	@Override
	public String toString() {
		return descs[ordinal()];
	}

} // FillType
