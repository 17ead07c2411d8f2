/*
 * Routes clicks on the product part of the stocktake screen to the owning fragment, with the
 * construction index choosing the action. Index 1 leaves the screen. Index 2 restores the record's
 * original "Quantity" by splitting it across three units, shows the parts, rebuilds the three
 * amounts and saves. The other indexes delegate to the owner's step handlers.
 */
package app.stocktake2;

import android.view.View;

import androidx.fragment.app.u0_2;

import app.util.IdGenerator;

import java.math.BigDecimal;

public final class ProductClickListener implements View.OnClickListener {
    /**
     * 0 and 3 run the same handler; any value outside 0 to 4 runs the default branch.
     */
    public final int index;
    public final StocktakeEditFragment owner;

    public ProductClickListener(final StocktakeEditFragment owner, final int index) {
        super();
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        switch (index) {
            case 0:
                owner.onPrimaryQuantityStep(v);
                break;
            case 1:
                // Pops the current fragment off the main activity.
                owner.mainActivity.popFragment(null, false);
                break;
            case 2: //恢复原数量
                // Without a record, case 2 does nothing at all, including no save.
                if (owner.stocktakeRecord != null) {
                    int rate = owner.stocktakeRecord.getInt("zjhsbl");
                    BigDecimal convertRate = owner.stocktakeRecord.getDecimal("ProductConvertRate");
                    int quantity = owner.stocktakeRecord.getInt("Quantity");
                    int primaryQuantity;
                    int secondaryQuantity;
                    int tertiaryQuantity;
                    // A zero quantity shows "0" in all three fields rather than blanks, and zeroes
                    // the amounts.
                    if (quantity == 0) {
                        owner.binding.actionLayout.setDate(0 + "");
                        owner.binding.actionLayout.setQuantity(0 + "");
                        owner.binding.actionLayout.setLocation(0 + "");

                        owner.primaryAmount = BigDecimal.ZERO;
                        owner.secondaryAmount = BigDecimal.ZERO;
                        owner.tertiaryAmount = BigDecimal.ZERO;
                    } else {
                        // intValue truncates, so any rate from 1 up to but not including 2 counts
                        // as 1, and the whole quantity goes to the third unit.
                        if (convertRate.intValue() == 1) {
                            primaryQuantity = 0;
                            secondaryQuantity = 0;
                            tertiaryQuantity = quantity;
                            // Zero parts show as blank; the first two go through formatQuantity,
                            // while the third is shown as a plain integer.
                            owner.binding.actionLayout.setDate(primaryQuantity == 0 ? "" : owner.formatQuantity(primaryQuantity));
                            owner.binding.actionLayout.setQuantity(secondaryQuantity == 0 ? "" : owner.formatQuantity(secondaryQuantity));
                            owner.binding.actionLayout.setLocation(tertiaryQuantity == 0 ? "" : (tertiaryQuantity + ""));

                            // The amounts are rebuilt from the same three parts, so they match
                            // what the fields show.
                            owner.primaryAmount = new BigDecimal(u0_2.f(primaryQuantity, ""));
                            owner.secondaryAmount = new BigDecimal(u0_2.f(secondaryQuantity, ""));
                            owner.tertiaryAmount = new BigDecimal(u0_2.f(tertiaryQuantity, ""));
                        } else {
                            // With an empty "zjldwid" or a zero "zjhsbl", the middle unit is
                            // forced to 0, which also avoids dividing by a zero rate.
                            if (owner.stocktakeRecord.getUuid("zjldwid").compareTo(IdGenerator.emptyId()) == 0 ||
                                    rate == 0) {
                                // Integer division gives whole primary units; a rate whose
                                // intValue is 0 throws ArithmeticException here.
                                primaryQuantity = quantity / convertRate.intValue();
                                secondaryQuantity = 0;
                                tertiaryQuantity = android.support.v4.media.c_2.d(convertRate, primaryQuantity, quantity) - rate * secondaryQuantity;
                            } else {
                                primaryQuantity = quantity / convertRate.intValue();
                                // The remainder after primary units is split by rate; for example
                                // quantity 30, convert rate 12 and rate 5 give primary 30/12 = 2
                                // and secondary (30 − 24)/5 = 1.
                                secondaryQuantity = (quantity - convertRate.intValue() * primaryQuantity) / rate;
                                tertiaryQuantity = android.support.v4.media.c_2.d(convertRate, primaryQuantity, quantity) - rate * secondaryQuantity;
                            }

                            owner.binding.actionLayout.setDate(primaryQuantity == 0 ? "" : owner.formatQuantity(primaryQuantity));
                            owner.binding.actionLayout.setQuantity(secondaryQuantity == 0 ? "" : owner.formatQuantity(secondaryQuantity));
                            owner.binding.actionLayout.setLocation(tertiaryQuantity == 0 ? "" : (tertiaryQuantity + ""));

                            owner.primaryAmount = new BigDecimal(u0_2.f(primaryQuantity, ""));
                            owner.secondaryAmount = new BigDecimal(u0_2.f(secondaryQuantity, ""));
                            owner.tertiaryAmount = new BigDecimal(u0_2.f(tertiaryQuantity, ""));
                        }
                    }

                    // Unlike the clear action, which sets "spsl" to "0", a restore marks it "1"
                    // before saving.
                    owner.stocktakeRecord.setString("spsl", "1");
                    owner.saveRecord();
                }
                break;
            case 3:
                owner.onPrimaryQuantityStep(v);
                break;
            case 4:
                owner.onPrimaryStepClick(v);
                break;
            default:
                owner.onSecondaryQuantityStep(v);
                break;
        }
    }
}
