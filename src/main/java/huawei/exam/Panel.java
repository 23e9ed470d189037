/*
 * Wraps a grid of fill types and renders it as a labelled text table, with column numbers across
 * the top and a row number starting each line.
 */
package huawei.exam;

public class Panel {

	private int width;

	private int height;

	private FillType[][] fillTypes;

	/**
	 * 游戏面板构造函数
	 * 
	 * @param fillTypes
	 *            fillTypes[x][y]表示横坐标是x、纵坐标是y处的填充类型 其中x的范围是[0, WIDTH)
	 *            y的范围是[0, HEIGHT)
	 */
	public Panel(FillType[][] fillTypes) {
		if (fillTypes == null) {
			throw new IllegalArgumentException();
		}
		// Width is the number of columns and height is the longest column, so fillTypes needs at
		// least one column or index 0 throws.
		this.height = fillTypes[0].length;
		this.width = fillTypes.length;
		for (int x = 0; x < width; x++) {
			if (height < fillTypes[x].length) {
				height = fillTypes[x].length;
			}
		}
		this.fillTypes = fillTypes;
	}

	@Override
	public String toString() {
		String ls = System.getProperty("line.separator");
		StringBuilder sb = new StringBuilder();
		sb.append("游戏面板:");
		sb.append(ls);
		// Indents past the row-number field and its separating space so the column labels sit over
		// the cells; for example, height 12 gives 2 digits plus 1 space.
		sb.append(makePaddingString(' ', calcSpace(height) + 1));
		sb.append(0);
		for (int x = 1; x < width; x++) {
			sb.append(' ');
			sb.append(padLeft(String.valueOf(x), ' ', calcSpace(width)));
		}
		for (int y = 0; y < height; y++) {
			sb.append(ls);
			sb.append(padLeft(String.valueOf(y), ' ', calcSpace(height)));
			sb.append(' ');
			FillType fillType;
			try {
				fillType = fillTypes[0][y];
			} catch (IndexOutOfBoundsException e) {
				break;
			}
			sb.append(fillType.toString());
			for (int x = 1; x < width; x++) {
				sb.append(' ');
				try {
					fillType = fillTypes[x][y];
				} catch (IndexOutOfBoundsException e) {
					break;
				}
				sb.append(padLeft(fillType.toString(), ' ', calcSpace(width)));
			}
		}
		return sb.toString();
	}

	private String makePaddingString(char c, int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Counts decimal digits; for example, 12 gives 2 and 0 gives 1.
	 */
	private int calcSpace(int n) {
		int cnt = 1;
		while (n >= 10) {
			n /= 10;
			cnt++;
		}
		return cnt;
	}

	/**
	 * Left-pads s to length l; a string already at least l long is returned unchanged.
	 */
	private String padLeft(String s, char c, int l) {
		StringBuilder sb = new StringBuilder();
		for (int n = l - s.length(); n-- > 0;) {
			sb.append(c);
		}
		sb.append(s);
		return sb.toString();
	}

} // Panel
