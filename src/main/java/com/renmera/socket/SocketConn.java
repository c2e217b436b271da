/*
 * Echoes one client's bytes back on its own thread, logging each chunk as text, until the client
 * ends the stream.
 */
package com.renmera.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SocketConn extends Thread {
    private Socket socket;

    public SocketConn(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void run() {
        super.run();
        try {
            processData();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Echoes each piece of the client's data unchanged, until it closes. */
    private void processData() throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        // A read blocks until at least one byte arrives and returns -1 only at end of stream;
        // chunks need not match the client's messages.
        while ((length = in.read(buffer)) != -1) {
            System.out.println("data from " + socket.getRemoteSocketAddress().toString()
                    + ": " + new String(buffer, 0, length));
            out.write(buffer, 0, length);
        }
        socket.close();
    }

}
