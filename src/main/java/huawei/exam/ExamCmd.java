/*
 * Turns a text command into a call on an ExamOp and returns the result as bytes. The input is
 * split on spaces, and the first token picks a handler from a lookup table. Each handler checks
 * the token count and parses its numeric argument into range before calling the operation, and
 * returns an error code when either check fails. The handlers are inner classes, so they reach the
 * op held by the enclosing instance, which the constructor sets after filling the table.
 */
package huawei.exam;

import com.huawei.exam.Command;

import java.util.HashMap;
import java.util.Map;

public class ExamCmd implements Command {

	private static final int ID_MIN = 0;
	private static final int ID_MAX = 10;
	private static final int HD_MIN = 1;
	private static final int HD_MAX = 8;
	private static final int VD_MIN = 1;
	private static final int VD_MAX = 12;
	private static final int TIME_MIN = 0;
	private static final int TIME_MAX = 1000;

	private class CmdReset implements CmdProc {

		@Override
		public String proc(String[] paras) {
			if (paras.length != 1) {
				return ReturnCode.E001.toString();
			}
			return op.reset().toString();
		}

	}

	private class CmdCreate implements CmdProc {

		@Override
		public String proc(String[] paras) {
			// Accepts the command token plus 1 to ID_MAX ids; for example "c 3 5" gives paras of
			// length 3, so sz is 2 and ids is {3, 5}.
			if (paras.length < 2 || paras.length > ID_MAX + 1) {
				return ReturnCode.E001.toString();
			}
			int sz = paras.length - 1;
			int[] ids = new int[sz];
			for (int i = 0; i < sz; i++) {
				int id = parseID(paras[i + 1]);
				// parseID reports bad input as -1, which cannot clash with a valid id because ids
				// start at ID_MIN (0).
				if (id < 0) {
					return ReturnCode.E002.toString();
				}
				ids[i] = id;
			}
			return op.create(ids).toString();
		}

	}

	private class CmdMoveLeft implements CmdProc {

		@Override
		public String proc(String[] paras) {
			if (paras.length != 2) {
				return ReturnCode.E001.toString();
			}
			int d = parseHD(paras[1]);
			if (d < 0) {
				return ReturnCode.E003.toString();
			}
			return op.moveLeft(d).toString();
		}

	}

	private class CmdMoveRight implements CmdProc {

		@Override
		public String proc(String[] paras) {
			if (paras.length != 2) {
				return ReturnCode.E001.toString();
			}
			int d = parseHD(paras[1]);
			if (d < 0) {
				return ReturnCode.E003.toString();
			}
			return op.moveRight(d).toString();
		}

	}

	private class CmdMoveDown implements CmdProc {

		@Override
		public String proc(String[] paras) {
			if (paras.length != 2) {
				return ReturnCode.E001.toString();
			}
			int d = parseVD(paras[1]);
			if (d < 0) {
				return ReturnCode.E003.toString();
			}
			return op.moveDown(d).toString();
		}

	}

	private class CmdRotate implements CmdProc {

		@Override
		public String proc(String[] paras) {
			if (paras.length != 1) {
				return ReturnCode.E001.toString();
			}
			return op.rotate().toString();
		}

	}

	private class CmdQueryQueue implements CmdProc {

		@Override
		public String proc(String[] paras) {
			if (paras.length != 2) {
				return ReturnCode.E001.toString();
			}
			int t = parseTime(paras[1]);
			if (t < 0) {
				return ReturnCode.E004.toString();
			}
			return op.queryQueue(t).toString();
		}

	}

	private class CmdQueryPanel implements CmdProc {

		@Override
		public String proc(String[] paras) {
			if (paras.length != 2) {
				return ReturnCode.E001.toString();
			}
			int t = parseTime(paras[1]);
			if (t < 0) {
				return ReturnCode.E004.toString();
			}
			return op.queryPanel(t).toString();
		}

	}

	/**
	 * Keys are lowercase command names, and cmdHandle lowercases the first token before the
	 * lookup, so "ML 3" reaches the same handler as "ml 3".
	 */
	private static final Map<String, CmdProc> cmdSet = new HashMap<>();

	private ExamOp op;

	public ExamCmd(ExamOp op) {
		cmdSet.put("r", new CmdReset());
		cmdSet.put("c", new CmdCreate());
		cmdSet.put("ml", new CmdMoveLeft());
		cmdSet.put("mr", new CmdMoveRight());
		cmdSet.put("md", new CmdMoveDown());
		cmdSet.put("rt", new CmdRotate());
		cmdSet.put("qq", new CmdQueryQueue());
		cmdSet.put("qp", new CmdQueryPanel());
		this.op = op;
	}

	@Override
	public byte[] command(byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			return ReturnCode.E001.toString().getBytes();
		}
		// Decodes with the platform default charset and splits on single spaces, so two adjacent
		// spaces produce an empty token, which then fails number parsing with the range error code
		// rather than E001.
		String cmd = new String(bytes);
		String[] paras = cmd.split(" ");
		try {
			return cmdHandle(paras).getBytes();
		} catch (Exception e) {
			e.printStackTrace();
			return "系统实现错误".getBytes();
		}
	}

	private String cmdHandle(String[] paras) {
		// A string made only of spaces splits to an empty array, so this case can occur even after
		// the empty-bytes check.
		if (paras.length == 0) {
			return ReturnCode.E001.toString();
		}
		String para = paras[0].toLowerCase();
		CmdProc cmd = cmdSet.get(para);
		if (cmd == null) {
			return ReturnCode.E001.toString();
		}
		return cmd.proc(paras);
	}

	/**
	 * Returns the id if it lies in [ID_MIN, ID_MAX], otherwise -1 for non-numeric or out-of-range
	 * text; parseHD, parseVD and parseTime follow the same pattern with their own bounds.
	 */
	private int parseID(String sid) {
		int id;
		try {
			id = Integer.parseInt(sid);
		} catch (NumberFormatException e) {
			return -1;
		}
		if (id < ID_MIN || id > ID_MAX) {
			return -1;
		}
		return id;
	}

	private int parseHD(String sd) {
		int d;
		try {
			d = Integer.parseInt(sd);
		} catch (NumberFormatException e) {
			return -1;
		}
		if (d < HD_MIN || d > HD_MAX) {
			return -1;
		}
		return d;
	}

	private int parseVD(String sd) {
		int d;
		try {
			d = Integer.parseInt(sd);
		} catch (NumberFormatException e) {
			return -1;
		}
		if (d < VD_MIN || d > VD_MAX) {
			return -1;
		}
		return d;
	}

	private int parseTime(String st) {
		int t;
		try {
			t = Integer.parseInt(st);
		} catch (NumberFormatException e) {
			return -1;
		}
		if (t < TIME_MIN || t > TIME_MAX) {
			return -1;
		}
		return t;
	}

	private interface CmdProc {

		public String proc(String[] paras);

	} // CmdProc

} // ExamCmd
