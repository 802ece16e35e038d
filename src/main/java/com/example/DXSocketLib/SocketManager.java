package com.example.DXSocketLib;

import android.content.Context;

import java.io.IOException;
import java.net.Socket;

/**
 * The push connection to the platform. The app only closes it, on logout.
 */
public class SocketManager {
    private static final SocketManager instance = new SocketManager();
    private Socket socket;

    public static SocketManager getInstance() {
        return instance;
    }

    public synchronized void close(Context context) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
    }
}
