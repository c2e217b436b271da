/*
 * Runs a second listener, on port 843, the same way: run binds the server socket, then loops
 * accepting connections and starts a PolicySocketConn thread for each socket, so the accept loop
 * never waits on one client.
 */
package com.renmera.socket;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class PolicyThread extends Thread {
    private static final int POLICY_SERVER_PORT = 843;
    private ServerSocket policyServer;

    @Override
    public void run() {
        super.run();
        try {
            init();
            processConn();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void init() throws IOException {
        policyServer = new ServerSocket(POLICY_SERVER_PORT);
    }

    /**
     * 阻塞等待client数据，为每个socket分配一个新线程
     * 
     * @throws IOException
     */
    private void processConn() throws IOException {
        while (true) {
            Socket socket = policyServer.accept();
            System.out.println("connected from "
                    + socket.getRemoteSocketAddress().toString());

            PolicySocketConn policySocketConn = new PolicySocketConn(socket);
            policySocketConn.start();
        }
    }

}
