package factory;

import model.Extras;
import model.ExtrasImpl;

public class ExtrasFactory {
    /**
     * Each call returns a new instance.
     */
    public Extras createExtras() {
        return new ExtrasImpl();
    }
}
