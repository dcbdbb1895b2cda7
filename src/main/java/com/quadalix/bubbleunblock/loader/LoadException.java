package com.quadalix.bubbleunblock.loader;

/**
 * Thrown when a resource needed by a loader can't be loaded. It is an {@link Error}, so it needs
 * no throws clause and reaches the activity's fatal-error dialog.
 */
public class LoadException extends Error
    {
    /**
     * Creates a load exception.
     * 
     * @param message The message.
     */
    public LoadException(String message)
        {
        super(message);
        }
    
    /**
     * Creates a load exception.
     * 
     * @param message The message.
     * @param cause   The cause.
     */
    public LoadException(String message,Throwable cause)
        {
        super(message,cause);
        }
    }
