/*
 * Stand-in for the label command builder of the Gprinter SDK (com.gprinter.command; not on
 * Maven Central). The app only uses its FOOT (drawer pin) values with
 * EscCommand.addGeneratePlus.
 */
package com.gprinter.command;

public class LabelCommand {

    public enum FOOT {
        F2(0);

        private final byte value;

        FOOT(int value) {
            this.value = (byte) value;
        }

        public byte getValue() {
            return value;
        }
    }
}
