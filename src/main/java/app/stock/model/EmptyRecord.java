/*
 * Serializable record with no fields. Its constructor calls the id, date and zero helpers but
 * keeps none of the results.
 */
package app.stock.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

import static java.math.BigDecimal.ZERO;
import static app.util.CommonUtils.defaultDate;
import static app.util.IdGenerator.newId;

public final class EmptyRecord implements Serializable {

    public EmptyRecord() {
        UUID id1 = newId();
        Date date1 = defaultDate();
        BigDecimal d1 = ZERO;
        Date date2 = defaultDate();
    }

}
