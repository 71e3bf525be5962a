/*
 * Holds custom permission names as string constants, each starting with the application package
 * name, so code can use a constant instead of repeating the literal.
 */
package com.bravirex.fireworks.mychat;

public final class Manifest {

    /**
     * These fields are compile-time constants, so any code that reads them gets the string copied
     * in when it is compiled.
     */
    public static final class permission {
        public static final String PROCESS_PUSH_MSG = "com.bravirex.fireworks.mychat.permission.PROCESS_PUSH_MSG";

        public static final String MESSAGE = "com.bravirex.fireworks.mychat.push.permission.MESSAGE";

        public static final String MIPUSH_RECEIVE = "com.bravirex.fireworks.mychat.permission.MIPUSH_RECEIVE";

        public static final String PUSH_WRITE_PROVIDER = "com.bravirex.fireworks.mychat.permission.PUSH_WRITE_PROVIDER";

        public static final String PUSH_PROVIDER = "com.bravirex.fireworks.mychat.permission.PUSH_PROVIDER";

        public static final String C2D_MESSAGE = "com.bravirex.fireworks.mychat.permission.C2D_MESSAGE";
    }
}
