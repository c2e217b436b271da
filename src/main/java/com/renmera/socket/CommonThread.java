/*
 * Runs a TCP listener on its own thread: run opens the server socket, then loops forever accepting
 * connections and starts a separate SocketConn thread for each one.
 */
package com.renmera.socket;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class CommonThread extends Thread {
    private static final int SERVER_PORT = 10000;
    private ServerSocket server;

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
        server = new ServerSocket(SERVER_PORT);
    }

    /**
     * 阻塞等待client数据，为每个socket分配一个新静创建的线程
     * 
     * @throws IOException
     */
    private void processConn() throws IOException {
        while (true) {
            Socket socket = server.accept();
            System.out.println("connected from "
                    + socket.getRemoteSocketAddress().toString());

            SocketConn socketConn = new SocketConn(socket);
            socketConn.start();
        }
    }

}
