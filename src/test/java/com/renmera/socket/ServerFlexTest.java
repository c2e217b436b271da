/*
 * Starts the server once, then drives both ports over local TCP connections. Port 10000 must echo
 * the interleaved messages of two clients, and port 843 must answer only the policy request.
 */
package com.renmera.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.Socket;

import org.junit.BeforeClass;
import org.junit.Test;

public class ServerFlexTest {
    @BeforeClass
    public static void startServer() {
        new ServerFlex().runServerFlex();
    }

    /** Connects once the port accepts, trying for five seconds. */
    private static Socket connect(int port) throws Exception {
        // 50 tries with 100 ms pauses give about five seconds; the last attempt lets its
        // IOException fail the test.
        for (int i = 0; i < 50; i++) {
            try {
                return new Socket("127.0.0.1", port);
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        return new Socket("127.0.0.1", port);
    }

    /** Sends the message and reads back at most length bytes, fewer if the server closes. */
    private static String send(Socket socket, String message, int length) throws IOException {
        socket.getOutputStream().write(message.getBytes("UTF-8"));
        StringBuilder reply = new StringBuilder();
        int b;
        // The length cap stops reading on the echo port, which stays open; Integer.MAX_VALUE
        // instead reads until the server closes.
        while (reply.length() < length && (b = socket.getInputStream().read()) != -1) {
            reply.append((char) b);
        }
        return reply.toString();
    }

    @Test(timeout = 10000)
    public void dataPortEchoesEachMessageOfEachClient() throws Exception {
        try (Socket first = connect(10000); Socket second = connect(10000)) {
            // Length 6 covers the five letters plus the zero byte, so the whole echo is awaited.
            assertEquals("hello\0", send(first, "hello\0", 6));
            assertEquals("other\0", send(second, "other\0", 6));
            assertEquals("again\0", send(first, "again\0", 6));
        }
    }

    @Test(timeout = 10000)
    public void policyPortAnswersOnlyThePolicyRequest() throws Exception {
        try (Socket socket = connect(843)) {
            String policy = send(socket, "<policy-file-request/>\0", Integer.MAX_VALUE);
            assertTrue(policy.endsWith("to-ports=\"10000\"/></cross-domain-policy>\0"));
        }
        try (Socket socket = connect(843)) {
            // A non-request is closed without reply, so reading to end of stream yields an empty
            // string.
            assertEquals("", send(socket, "hello\0", Integer.MAX_VALUE));
        }
    }
}
