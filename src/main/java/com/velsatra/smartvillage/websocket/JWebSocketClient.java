/*
 * Wraps the Java-WebSocket client for one server URI, and each callback only logs its own name.
 * JWebSocketClientService subclasses it anonymously to pass text messages on for parsing, and it
 * drives the connect, reconnect and close calls.
 */
package com.velsatra.smartvillage.websocket;

import android.util.Log;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {
    public JWebSocketClient(URI serverUri) {
        super(serverUri);
    }
    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e("JWebSocketClient", "JWebSocketClient onOpen()");
    }
    @Override
    public void onMessage(String message) {
        Log.e("JWebSocketClient", "JWebSocketClient onMessage()");
    }
    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e("JWebSocketClient", "JWebSocketClient onClose()");
    }
    @Override
    public void onError(Exception ex) {
        Log.e("JWebSocketClient", "JWebSocketClient onError()");
    }
}
