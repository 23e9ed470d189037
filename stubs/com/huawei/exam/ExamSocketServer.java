// Stand-in for the exam framework's socket server, which no registry serves:
// it hands each command line from a client on port 5555 to a Command.
package com.huawei.exam;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class ExamSocketServer {

	private static final int PORT = 5555;

	private Command cmd;

	public ExamSocketServer(Command cmd) {
		this.cmd = cmd;
	}

	public void start() throws IOException {
		try (ServerSocket server = new ServerSocket(PORT)) {
			while (true) {
				try (Socket client = server.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
					OutputStream out = client.getOutputStream();
					String line;
					while ((line = in.readLine()) != null) {
						out.write(cmd.command(line.getBytes()));
						out.write(System.lineSeparator().getBytes());
						out.flush();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

} // ExamSocketServer
