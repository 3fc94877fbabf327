/*
 * Sends one JSON POST per call and turns the answer into a ResponseData.
 * openPostJsonHttpUrlConnection reads the URL, body and headers from a RequestData and installs
 * TLSSocketFactory on HTTPS connections. It then writes the body and reads the input or error
 * stream, chosen by status, through readAll. Each call opens and disconnects its own connection,
 * so no state is shared between calls.
 */
package com.gg.sdk.core.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class NetworkUtil {

    /**
     * Lower-cases the URL before comparing, so an upper-case scheme still matches; a null URL
     * gives false.
     */
    public static boolean isHttps(String url) {
        return url != null && url.toLowerCase().startsWith("https");
    }

    /**
     * POSTs the request body as UTF-8 JSON with the request's headers, and blocks until the answer
     * is read.
     */
    public static ResponseData openPostJsonHttpUrlConnection(RequestData requestData) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(requestData.getUrl()).openConnection();
        try {
            // A new factory is made for every call, and only for HTTPS; plain http connections
            // keep the platform defaults.
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(new TLSSocketFactory());
            }
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Set before the caller's headers, so a Content-Type entry in the header map
            // overwrites it, because setRequestProperty replaces a key already set.
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            Map<String, String> header = requestData.getHeader();
            if (header != null) {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    if (entry.getValue() != null) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            // Opening the output stream starts the connection, so every request property must be
            // set above this point.
            OutputStream out = connection.getOutputStream();
            out.write(requestData.getBody() == null ? new byte[0] : requestData.getBody().getBytes(StandardCharsets.UTF_8));
            out.close();

            ResponseData responseData = new ResponseData(requestData);
            int code = connection.getResponseCode();
            responseData.setCode(code);
            // A status of 400 and up carries its body on the error stream, which may be null when
            // the server sent none; that case gives an empty string.
            InputStream in = code >= HttpURLConnection.HTTP_BAD_REQUEST ? connection.getErrorStream() : connection.getInputStream();
            String body = in == null ? "" : readAll(in);
            responseData.setData(body);
            // Any status but 200 gets a message, other 2xx codes included; e.g. 404 with reason
            // Not Found and body x gives "HTTP 404 Not Found: x".
            if (code != HttpURLConnection.HTTP_OK) {
                responseData.setErrorMsg("HTTP " + code + " " + connection.getResponseMessage() + ": " + body);
            }
            return responseData;
        } finally {
            // Also runs when a timeout or I/O error is thrown above, so the connection is released
            // either way.
            connection.disconnect();
        }
    }

    /**
     * Buffers the whole stream before decoding, so a UTF-8 character split across two 4 KB chunks
     * still decodes whole; the charset named in the response headers is not consulted.
     */
    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int read;
        while ((read = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        in.close();
        return buffer.toString("UTF-8");
    }

    /**
     * The platform's default SSL socket factory, with TLS 1.2 enabled on every socket it makes
     * (older devices leave it off by default).
     */
    public static class TLSSocketFactory extends SSLSocketFactory {
        private final SSLSocketFactory delegate = (SSLSocketFactory) SSLSocketFactory.getDefault();

        @Override
        public String[] getDefaultCipherSuites() {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            return enableTLS(delegate.createSocket(s, host, port, autoClose));
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return enableTLS(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return enableTLS(delegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return enableTLS(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return enableTLS(delegate.createSocket(address, port, localAddress, localPort));
        }

        /**
         * Copies the enabled protocols and adds TLSv1.2 only when it is missing, leaving the
         * others enabled; a socket that is not an SSLSocket is returned untouched.
         */
        private Socket enableTLS(Socket socket) {
            if (socket instanceof SSLSocket) {
                SSLSocket sslSocket = (SSLSocket) socket;
                List<String> protocols = new ArrayList<>(Arrays.asList(sslSocket.getEnabledProtocols()));
                if (!protocols.contains("TLSv1.2")) {
                    protocols.add("TLSv1.2");
                    sslSocket.setEnabledProtocols(protocols.toArray(new String[0]));
                }
            }
            return socket;
        }
    }
}
