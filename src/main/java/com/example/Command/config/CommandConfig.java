package com.example.Command.config;

public class CommandConfig {
    /**
     * Seconds a command to the device waits for its answer.
     */
    public static int timeout;
}
