/*
 * Drives ExamOpImpl through ExamCmd's byte-in, byte-out command call and checks the return codes
 * and the text of queue and panel replies. setUp gives each test a fresh game; panel rows show *
 * for active, x for fixed and . for empty squares.
 */
package huawei.exam;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class ExamCmdTest {

	private static final String OK = ReturnCode.S001.toString();

	private ExamCmd cmd;

	@Before
	public void setUp() {
		cmd = new ExamCmd(new ExamOpImpl());
	}

	private String send(String line) {
		return new String(cmd.command(line.getBytes()));
	}

	/**
	 * Uses the line as the failure message, so a refused command names itself.
	 */
	private void sendAll(String... lines) {
		for (String line : lines) {
			assertEquals(line, OK, send(line));
		}
	}

	// row y of the panel at time t, without its label
	private String row(int t, int y) {
		// Row y is line y+2 of the reply, and its first three characters are the label; each call
		// is itself a query at time t.
		return send("qp " + t).split(System.lineSeparator())[y + 2].substring(3);
	}

	@Test
	public void resetEmptiesPanelQueueAndTime() {
		sendAll("c 1 2");
		send("qq 5");
		// reset also winds the clock back, so the query at time 0 after qq 5 is accepted.
		sendAll("r");
		assertEquals("积木队列:空", send("qq 0"));
		assertEquals(". . . . . . . .", row(0, 0));
	}

	@Test
	public void createEntersFirstBlockAtColumnThree() {
		sendAll("c 6 1");
		assertEquals(". . . . * . . .", row(0, 0));
		assertEquals(". . . * * . . .", row(0, 1));
		assertEquals(". . . * . . . .", row(0, 2));
	}

	@Test
	public void moveLeftStopsAtEdge() {
		sendAll("c 10", "ml 8");
		assertEquals("* * . . . . . .", row(0, 0));
	}

	@Test
	public void moveRightStopsAtEdge() {
		sendAll("c 0", "mr 8");
		assertEquals(". . . . . . . *", row(0, 0));
	}

	@Test
	public void moveDownStaysActiveOrBecomesFixed() {
		// Block 0 reaches row 11 still active; md 1 cannot move, so it fixes and the second 0
		// enters; md 12 then settles it on top, at row 10.
		sendAll("c 0 0", "md 11");
		assertEquals(". . . * . . . .", row(0, 11));
		sendAll("md 1");
		assertEquals(". . . x . . . .", row(0, 11));
		assertEquals(". . . * . . . .", row(0, 0));
		sendAll("md 12");
		assertEquals(". . . x . . . .", row(0, 10));
	}

	@Test
	public void rotateTurnsClockwise() {
		sendAll("c 3", "rt");
		assertEquals(". . . * * . . .", row(0, 0));
		assertEquals(". . . . * . . .", row(0, 1));
	}

	@Test
	public void queryQueueListsNextFirst() {
		sendAll("c 1 2 3");
		assertEquals("积木队列:2 3", send("qq 0"));
	}

	@Test
	public void queryPanelLetsBlockFall() {
		sendAll("c 1");
		assertEquals(". . . * . . . .", row(3, 3));
		assertEquals(". . . * . . . .", row(3, 4));
		assertEquals(". . . . . . . .", row(3, 2));
	}

	@Test
	public void fullRowIsRemovedAndRowsAboveMoveDown() {
		// Block 1 goes to column 0, block 8 turned flat spans columns 1 to 4, and block 2 turned
		// flat spans 5 to 7, filling row 11; removing that row drops block 1's top square into row
		// 11.
		sendAll("c 1 8 2", "ml 8", "md 12", "rt", "ml 2", "md 12", "rt", "mr 8", "md 12");
		assertEquals(". . . . . . . .", row(0, 10));
		assertEquals("x . . . . . . .", row(0, 11));
	}

	@Test
	public void blockFixedByTimeLetsNextEnter() {
		sendAll("c 0 1");
		assertEquals(". . . x . . . .", row(12, 11));
		assertEquals(". . . * . . . .", row(12, 0));
		assertEquals("积木队列:空", send("qq 12"));
	}

	@Test
	public void gameOverRefusesMovesUntilReset() {
		// Three upright 8 blocks fill column 3 from row 11 up to row 0, so block 0 cannot enter
		// and the game is over.
		sendAll("c 8 8 8 0", "md 12", "md 12", "md 12");
		String over = ReturnCode.E005.toString();
		for (String line : new String[] { "c 0", "ml 1", "mr 1", "md 1", "rt" }) {
			assertEquals(line, over, send(line));
		}
		assertEquals(". . . x . . . .", row(0, 0));
		sendAll("r", "c 0");
	}

	@Test
	public void fullQueueAddsNone() {
		// Block 0 enters at once, leaving nine waiting, so two more would pass ten while one more
		// fits.
		sendAll("c 0 1 2 3 4 5 6 7 8 9");
		assertEquals(ReturnCode.E006.toString(), send("c 1 2"));
		assertEquals("积木队列:1 2 3 4 5 6 7 8 9", send("qq 0"));
		sendAll("c 10");
	}

	@Test
	public void noActiveBlock() {
		String none = ReturnCode.E007.toString();
		for (String line : new String[] { "ml 1", "mr 1", "md 1", "rt" }) {
			assertEquals(line, none, send(line));
		}
	}

	@Test
	public void earlierTimeIsRefused() {
		sendAll("c 0");
		send("qq 5");
		String early = ReturnCode.E008.toString();
		assertEquals(early, send("qq 4"));
		assertEquals(early, send("qp 4"));
		// A query at the same time adds no step, so block 0 is still on row 5.
		assertEquals(". . . * . . . .", row(5, 5));
	}

	@Test
	public void turnRefusedAtEdge() {
		// Turning the upright 8 at column 7 would reach past the right edge, so it stays upright
		// although rt answers OK.
		sendAll("c 8", "mr 8", "rt");
		assertEquals(". . . . . . . *", row(0, 0));
		assertEquals(". . . . . . . *", row(0, 3));
	}

	@Test
	public void commandChecks() {
		// ExamCmd refuses these before the game sees them: an unknown word or an extra argument
		// gives E001, block id 11 E002, distance 13 E003, time 1001 E004.
		assertEquals(ReturnCode.E001.toString(), send("x"));
		assertEquals(ReturnCode.E001.toString(), send("r 1"));
		assertEquals(ReturnCode.E002.toString(), send("c 11"));
		assertEquals(ReturnCode.E003.toString(), send("md 13"));
		assertEquals(ReturnCode.E004.toString(), send("qp 1001"));
	}

} // ExamCmdTest
