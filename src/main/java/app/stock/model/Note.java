/*
 * Holds a single text value, initialised to an empty string.
 */
package app.stock.model;

import java.math.BigDecimal;
import java.util.UUID;

import static java.math.BigDecimal.ZERO;
import static app.util.IdGenerator.newId;

public final class Note {

    public String text;

    public Note() {
        UUID id1 = newId();
        this.text = "";
        BigDecimal d1 = ZERO;
    }

}
