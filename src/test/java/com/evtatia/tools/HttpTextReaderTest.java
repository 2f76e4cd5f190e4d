/*
 * Drives HttpTextReader against a local HttpServer on a free loopback port, covering a complete
 * download, a cancel during reading, and a refused connection. The callback built by reader()
 * records every progress percent and the state passed to onFinish. Latches let the test thread
 * wait for the reader's background work before it checks those results.
 */
package com.evtatia.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtatia.ETC.UnderTask;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class HttpTextReaderTest {

    /**
     * Filled by changeProgress and read only after a latch wait.
     */
    private final List<Integer> progress = new ArrayList<Integer>();
    /**
     * Released by onFinish; stays closed if the reader never finishes.
     */
    private final CountDownLatch finished = new CountDownLatch(1);
    /**
     * Released by the first progress report, which marks that reading has started.
     */
    private final CountDownLatch reading = new CountDownLatch(1);
    /**
     * The state last handed to onFinish, or null if onFinish has not run.
     */
    private HttpTextReader.ST finish_act = null;

    private HttpTextReader reader() {
        HttpTextReader reader = new HttpTextReader();
        reader.callback = new HttpTextReader.CALLBACK() {
            public void onPreExecute() { }
            public void onFinish(HttpTextReader.ST act) { finish_act = act; finished.countDown(); }
            public void changeProgress(int percent, int offset, int size) { progress.add(percent); reading.countDown(); }
            public void onCancel() { }
        };
        return reader;
    }

    @Test
    public void readsTheWholeBodyWithProgress() throws Exception {
        // The repeating letters make a shifted or missing chunk show up in the array comparison.
        final byte[] body = new byte[5000];
        for (int i = 0; i < body.length; i++) body[i] = (byte) ('a' + i % 26);
        // Port 0 lets the system choose a free port; the test reads it back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/lists", exchange -> {
            // A known content length lets the reader turn byte offsets into percentages.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.start();
        try {
            HttpTextReader reader = reader();
            assertTrue(reader.startRead("http://127.0.0.1:" + server.getAddress().getPort() + "/lists", "week.txt"));
            assertTrue(finished.await(10, TimeUnit.SECONDS));

            assertEquals(HttpTextReader.ST.DOWNLOAD_FINISH, finish_act);
            assertArrayEquals(body, reader.readed_text);
            assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
            // More than one report means at least one came before the final 100.
            assertTrue(progress.size() > 1);
            assertEquals(HttpTextReader.RESULT_SUCCESS, reader.RESULT_CODE);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void cancelWhileReadingEndsWithoutFinish() throws Exception {
        final CountDownLatch cancelled = new CountDownLatch(1);
        final AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/lists", exchange -> {
            // The header promises 4096 bytes but only 2048 are flushed first, so the reader is
            // mid-body when it is cancelled.
            exchange.sendResponseHeaders(200, 4096);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[2048]);
                out.flush();
                // From the second request on, the handler holds back the second half until the
                // test signals the cancel; the first request gets its full body at once.
                if (requests.incrementAndGet() > 1) cancelled.await(10, TimeUnit.SECONDS);
                out.write(new byte[2048]);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        server.start();
        try {
            HttpTextReader reader = reader();
            reader.startRead("http://127.0.0.1:" + server.getAddress().getPort() + "/lists", "week.txt");
            // Waiting for a progress report makes sure the cancel lands after reading has begun.
            assertTrue(reading.await(10, TimeUnit.SECONDS));
            reader.cancel();
            // Releasing the handler lets the server thread finish its write and exit.
            cancelled.countDown();

            // A cancelled read must not reach onFinish within the two-second wait.
            assertFalse(finished.await(2, TimeUnit.SECONDS));
            assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
            assertEquals(UnderTask.STATUS.CANCELED, reader.getStatus());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void endsInFailWhereNothingAnswers() throws Exception {
        int port;
        // Binding and then closing a socket yields a port with no listener, so the connection is
        // refused.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        HttpTextReader reader = reader();
        reader.startRead("http://127.0.0.1:" + port, "week.txt");
        assertTrue(finished.await(10, TimeUnit.SECONDS));

        // A refused connection is reported through onFinish with the fail state and the fail
        // result code.
        assertEquals(HttpTextReader.ST.DOWNLOAD_FAIL, finish_act);
        assertEquals(HttpTextReader.RESULT_FAIL, reader.RESULT_CODE);
    }
}
