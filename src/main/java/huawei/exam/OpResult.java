/*
 * Holds exactly one of a return code, panel or queue as set by its constructor; toString renders
 * the first non-null one, or an empty string if the argument was null.
 */
package huawei.exam;

public class OpResult {

	private ReturnCode returnCode = null;

	private Panel panel = null;

	private Queue queue = null;

	public OpResult(ReturnCode returnCode) {
		this.returnCode = returnCode;
	}

	public OpResult(Panel panel) {
		this.panel = panel;
	}

	public OpResult(Queue queue) {
		this.queue = queue;
	}

	@Override
	public String toString() {
		if (returnCode != null) {
			return returnCode.toString();
		} else if (panel != null) {
			return panel.toString();
		} else if (queue != null) {
			return queue.toString();
		} else {
			return "";
		}
	}

} // OpResult
