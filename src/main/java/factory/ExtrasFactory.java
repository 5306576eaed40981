/*
 * Each call returns a fresh InitialExtras preloaded with the default entries.
 */
package factory;

import extras.ExtrasBase;
import extras.InitialExtras;

public class ExtrasFactory {
    public ExtrasBase createExtras() {
        return new InitialExtras();
    }
}
