package com.ixvera.base.libaction;

/**
 * One condition of a {@link SingleCall}: check() tells whether it holds, doValid() starts what
 * makes it hold (for the login check, opening the login screen).
 */
public interface Valid {
    boolean check();

    void doValid();
}
