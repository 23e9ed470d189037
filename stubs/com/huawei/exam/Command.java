// Stand-in for the exam framework's Command interface, which no registry serves.
package com.huawei.exam;

public interface Command {

	public byte[] command(byte[] bytes);

} // Command
