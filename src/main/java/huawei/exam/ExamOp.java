/*
 * Game operations that ExamCmd dispatches to, each returning an OpResult that is rendered as text.
 */
package huawei.exam;

public interface ExamOp {

	public OpResult reset();

	public OpResult create(int[] ids);

	public OpResult moveLeft(int d);

	public OpResult moveRight(int d);

	public OpResult moveDown(int d);

	public OpResult rotate();

	public OpResult queryQueue(int time);

	public OpResult queryPanel(int time);

} // ExamOp
