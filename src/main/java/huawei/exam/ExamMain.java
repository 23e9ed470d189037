/*
 * Wires one ExamOpImpl game through ExamCmd to the socket server, which answers each command line.
 */
package huawei.exam;

import com.huawei.exam.ExamSocketServer;

import java.io.IOException;

public class ExamMain {

	public static void main(String[] args) throws IOException {
		new ExamSocketServer(new ExamCmd(new ExamOpImpl())).start();
	}

} // ExamMain
