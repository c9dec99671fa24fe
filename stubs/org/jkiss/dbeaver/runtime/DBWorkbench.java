// Stand-in for the host workbench: distributed mode is the system property workbench.distributed.
package org.jkiss.dbeaver.runtime;

public class DBWorkbench {

    public static boolean isDistributed() {
        return Boolean.getBoolean("workbench.distributed");
    }
}
