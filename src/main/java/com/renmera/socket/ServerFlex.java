/*
 * Starts both listener threads; they are non-daemon, so the JVM keeps running after main returns.
 */
package com.renmera.socket;

public class ServerFlex {
	public static void main(String[] args) {
		new ServerFlex().runServerFlex();
	}

	public void runServerFlex() {
		PolicyThread policyThread = new PolicyThread();
		policyThread.start();
		CommonThread commonThread = new CommonThread();
		commonThread.start();
	}
}
