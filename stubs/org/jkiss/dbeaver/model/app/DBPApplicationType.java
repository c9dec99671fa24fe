// Stand-in for the host workbench: the kinds of application the host runs as.
package org.jkiss.dbeaver.model.app;

public enum DBPApplicationType {
    DISTRIBUTED_WEB
}
