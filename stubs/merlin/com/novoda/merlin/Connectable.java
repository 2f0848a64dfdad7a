// Stand-in for Merlin (com.novoda:merlin), which no registry here serves: called members only.
package com.novoda.merlin;

public interface Connectable {
    void onConnect();
}
