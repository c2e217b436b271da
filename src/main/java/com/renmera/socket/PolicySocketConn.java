/*
 * Serves a cross-domain policy to one accepted socket on its own thread. It collects bytes until a
 * zero byte or end of stream, and answers only when they equal the policy request. The answer is
 * the policy XML plus a zero byte, and the socket is then closed.
 */
package com.renmera.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class PolicySocketConn extends Thread {
    private static final String POLICY_REQUEST = "<policy-file-request/>";
    private static final String POLICY = "<?xml version=\"1.0\"?><cross-domain-policy>"
            + "<allow-access-from domain=\"*\" to-ports=\"10000\"/></cross-domain-policy>";
    private Socket socket;

    public PolicySocketConn(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void run() {
        super.run();
        try {
            processRequest();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Reads the request up to a zero byte; only a policy request is answered. */
    private void processRequest() throws IOException {
        InputStream in = socket.getInputStream();
        StringBuilder request = new StringBuilder();
        int b;
        // read returns -1 at end of stream and 0 for a zero byte, so either ends the loop; each
        // byte becomes one char, which matches only single-byte text.
        while ((b = in.read()) > 0) {
            request.append((char) b);
        }
        if (POLICY_REQUEST.equals(request.toString())) {
            OutputStream out = socket.getOutputStream();
            out.write(POLICY.getBytes("UTF-8"));
            // The zero byte marks the end of the reply, as it did for the request.
            out.write(0);
            out.flush();
        }
        // Reached whether or not the request matched, so any other request gets the connection
        // closed with nothing written.
        socket.close();
    }

}
