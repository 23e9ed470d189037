/*
 * Simulates a falling-block game on an 8 by 12 panel. create queues block ids and, when none is
 * active, brings one in at column 3, row 0. Moves and turns apply only where fits clears every
 * filled square. Queries run a clock that drops the active block one row per step; a blocked block
 * is settled by fix, which clears full rows and brings in the next id. A block that cannot enter
 * sets over until reset.
 */
package huawei.exam;

import java.util.ArrayDeque;
import java.util.Deque;

public class ExamOpImpl implements ExamOp {

	private static final int WIDTH = 8;
	private static final int HEIGHT = 12;
	private static final int QUEUE_MAX = 10;
	private static final int ENTER_X = 3;

	// drawings of blocks 0 to 10 as they enter the panel, rows from the top
	private static final String[][] BLOCKS = { { "#" }, { "#", "#" }, { "#", "#", "#" },
			{ "##", "#." }, { "##", ".#", ".#" }, { "##", "#.", "#." }, { ".#", "##", "#." },
			{ "#.", "##", ".#" }, { "#", "#", "#", "#" }, { ".#", "##", ".#" }, { "##", "##" } };

	/**
	 * Settled squares, indexed [column][row] like shape.
	 */
	private boolean[][] fixed;

	private Deque<Integer> queue;

	// active block: shape[i][j] is the square at column i, row j of its box
	private boolean[][] shape;

	/**
	 * x and y place the top-left of the active block's box on the panel.
	 */
	private int x;

	private int y;

	/**
	 * Latest time a query reached; a query for an earlier time gets E008.
	 */
	private int time;

	private boolean over;

	public ExamOpImpl() {
		reset();
	}

	@Override
	public OpResult reset() {
		fixed = new boolean[WIDTH][HEIGHT];
		queue = new ArrayDeque<>();
		shape = null;
		time = 0;
		over = false;
		return new OpResult(ReturnCode.S001);
	}

	@Override
	public OpResult create(int[] ids) {
		if (over) {
			return new OpResult(ReturnCode.E005);
		}
		// All or none: nine waiting ids plus two new gives E006 and leaves the queue as it was.
		if (queue.size() + ids.length > QUEUE_MAX) {
			return new OpResult(ReturnCode.E006);
		}
		for (int id : ids) {
			queue.add(id);
		}
		if (shape == null) {
			enter();
		}
		return new OpResult(ReturnCode.S001);
	}

	@Override
	public OpResult moveLeft(int d) {
		return move(-1, 0, d);
	}

	@Override
	public OpResult moveRight(int d) {
		return move(1, 0, d);
	}

	@Override
	public OpResult moveDown(int d) {
		return move(0, 1, d);
	}

	@Override
	public OpResult rotate() {
		if (over) {
			return new OpResult(ReturnCode.E005);
		}
		if (shape == null) {
			return new OpResult(ReturnCode.E007);
		}
		int w = shape.length;
		int h = shape[0].length;
		// Clockwise turn with the box's top-left kept at x, y: block 3, drawn ## over #., becomes
		// ## over .#; a turn that would not fit is dropped, yet still answers S001.
		boolean[][] turned = new boolean[h][w];
		for (int i = 0; i < w; i++) {
			for (int j = 0; j < h; j++) {
				turned[h - 1 - j][i] = shape[i][j];
			}
		}
		if (fits(turned, x, y)) {
			shape = turned;
		}
		return new OpResult(ReturnCode.S001);
	}

	@Override
	public OpResult queryQueue(int time) {
		if (time < this.time) {
			return new OpResult(ReturnCode.E008);
		}
		passTo(time);
		return new OpResult(new Queue(queue.stream().mapToInt(Integer::intValue).toArray()));
	}

	@Override
	public OpResult queryPanel(int time) {
		if (time < this.time) {
			return new OpResult(ReturnCode.E008);
		}
		passTo(time);
		FillType[][] fillTypes = new FillType[WIDTH][HEIGHT];
		for (int i = 0; i < WIDTH; i++) {
			for (int j = 0; j < HEIGHT; j++) {
				fillTypes[i][j] = fixed[i][j] ? FillType.FIXED : FillType.NONE;
			}
		}
		if (shape != null) {
			for (int i = 0; i < shape.length; i++) {
				for (int j = 0; j < shape[i].length; j++) {
					if (shape[i][j]) {
						fillTypes[x + i][y + j] = FillType.ACTIVE;
					}
				}
			}
		}
		return new OpResult(new Panel(fillTypes));
	}

	private OpResult move(int dx, int dy, int d) {
		if (over) {
			return new OpResult(ReturnCode.E005);
		}
		if (shape == null) {
			return new OpResult(ReturnCode.E007);
		}
		int n = 0;
		// Steps one square at a time and stops at the first blocked step.
		while (n < d && fits(shape, x + dx, y + dy)) {
			x += dx;
			y += dy;
			n++;
		}
		// Only a downward move that stops short settles the block: md 1 on a block resting on row
		// 11 fixes it, while sideways moves just stop.
		if (dy > 0 && n < d) {
			fix();
		}
		return new OpResult(ReturnCode.S001);
	}

	private void passTo(int t) {
		while (time < t) {
			time++;
			if (shape != null) {
				// One row per time step; with no active block the clock still advances.
				if (fits(shape, x, y + 1)) {
					y++;
				} else {
					fix();
				}
			}
		}
	}

	private boolean fits(boolean[][] s, int bx, int by) {
		for (int i = 0; i < s.length; i++) {
			for (int j = 0; j < s[i].length; j++) {
				// Empty squares of the box are never tested, so they may lie outside the panel.
				if (!s[i][j]) {
					continue;
				}
				int px = bx + i;
				int py = by + j;
				if (px < 0 || px >= WIDTH || py < 0 || py >= HEIGHT || fixed[px][py]) {
					return false;
				}
			}
		}
		return true;
	}

	private void fix() {
		for (int i = 0; i < shape.length; i++) {
			for (int j = 0; j < shape[i].length; j++) {
				if (shape[i][j]) {
					fixed[x + i][y + j] = true;
				}
			}
		}
		shape = null;
		removeFullRows();
		enter();
	}

	private void removeFullRows() {
		// Scanning from the top, each full row is removed by shifting every row above it down one;
		// the row shifted into its place was already checked, so no full row is missed.
		for (int row = 0; row < HEIGHT; row++) {
			boolean full = true;
			for (int col = 0; col < WIDTH; col++) {
				full &= fixed[col][row];
			}
			if (!full) {
				continue;
			}
			for (int col = 0; col < WIDTH; col++) {
				for (int r = row; r > 0; r--) {
					fixed[col][r] = fixed[col][r - 1];
				}
				fixed[col][0] = false;
			}
		}
	}

	private void enter() {
		if (queue.isEmpty()) {
			return;
		}
		String[] rows = BLOCKS[queue.poll()];
		boolean[][] s = new boolean[rows[0].length()][rows.length];
		for (int i = 0; i < s.length; i++) {
			for (int j = 0; j < rows.length; j++) {
				s[i][j] = rows[j].charAt(i) == '#';
			}
		}
		// The id is consumed even when its drawing does not fit at the entry spot; that case sets
		// over and leaves no block active.
		if (fits(s, ENTER_X, 0)) {
			shape = s;
			x = ENTER_X;
			y = 0;
		} else {
			over = true;
		}
	}

} // ExamOpImpl
