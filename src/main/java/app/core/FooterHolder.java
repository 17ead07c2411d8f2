/*
 * Holder whose behavior depends on the int type fixed at construction and the untyped data field
 * it interprets. Type 5, made by inflate, keeps an inflated LinearLayout; type 2 decodes GIF
 * frames into bitmap resources with a BitmapPool held in data, while other types hand decode and
 * getId to a ResourceDecoder held in data. The static insert and update methods and
 * queryStockRecord map PaymentRecord fields to and from XS_KC columns through DbHelper.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.util.CommonUtils;
import app.util.ConvertUtils;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import app.db.DbHelper;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ImageVideoWrapper;

import com.ixrilor.melrozo.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public final class FooterHolder implements ResourceDecoder {
   public final int type;
   public Object data;
   public LinearLayout root;

   public static FooterHolder inflate(LayoutInflater inflater) {
      // Inflated without a parent, so the layout's root view is returned and must be a
      // LinearLayout for the casts below.
      View view = inflater.inflate(R.layout.no_more_data_footer_view, null, false);
      if (view == null) {
         throw new NullPointerException("rootView");
      } else {
         FooterHolder holder = new FooterHolder(5, (LinearLayout)view);
         holder.root = (LinearLayout)view;
         return holder;
      }
   }

   /**
    * For type 2, source must be a GifDecoder and data a BitmapPool, and the next frame is wrapped
    * in a BitmapResource. Every other type casts source to an InputStream, wraps it in an
    * ImageVideoWrapper with null as the second argument, and delegates to the ResourceDecoder in
    * data with width and height unchanged.
    */
   @Override
   public final Resource decode(Object source, int width, int height) throws IOException {
      Resource result;
      Bitmap frame;
      label13: {
         switch(this.type) {
         case 2:
            frame = ((GifDecoder)source).getNextFrame();
            if (frame == null) {
               // Leaves the labelled block so the method returns null when the GIF decoder yields
               // no frame.
               break label13;
            }

            result = BitmapResource.obtain(frame, (BitmapPool)this.data);
            break;
         default:
            result = ((ResourceDecoder)this.data).decode(new ImageVideoWrapper((InputStream)source, null), width, height);
         }

         return result;
      }

      result = null;
      return result;
   }

   /**
    * Type 2 reports a fixed identifier; every other type reports the id of the ResourceDecoder in
    * data.
    */
   @Override
   public final String getId() {
      String id;
      switch(this.type) {
      case 2:
         id = "GifFrameResourceDecoder.com.bumptech.glide.load.resource.gif";
         break;
      default:
         id = ((ResourceDecoder)this.data).getId();
      }

      return id;
   }

   public FooterHolder(int type, Object data) {
      this.type = type;
      this.data = data;
   }

   /**
    * Chooses data by type: 1 gets an empty HashMap, 4 the SELECT prefix that queryStockRecord
    * extends, any other type an empty ArrayDeque.
    */
   public FooterHolder(int type) {
      this.type = type;
      switch(this.type) {
      case 1:
         this.data = new HashMap();
         break;
      case 4:
         // Ends with a space so the WHERE clause can follow directly.
         this.data = "SELECT [ID],[GSID],[CKID],[CPID],[SCRQ],[KYKC],[XSKYKC],[ZRKC],[XSZRKC],[RKSL],[XSRKSL],[CKSL],[XSCKSL],[TZSL],[XSTZSL],[RQ],[YCKSL] FROM [XS_KC] ";
         break;
      default:
         this.data = new ArrayDeque();
      }

   }

   /**
    * Writes all 17 columns that the type 4 SELECT reads: ids as UUID strings, the two dates
    * through CommonUtils.formatDay, amounts as plain decimal strings and text fields as given.
    */
   public static void insertStockRecord(app.stock.model.PaymentRecord record) {
      ContentValues values = new ContentValues();
      // Each toString call throws if its field is null, so every UUID and amount field must be set
      // before inserting.
      values.put("id", record.id.toString());
      values.put("ckid", record.accountId.toString());
      values.put("gsid", record.billId.toString());
      values.put("cpid", record.customerId.toString());
      values.put("scrq", CommonUtils.formatDay(record.paymentDate));
      // kykc holds the derived getNetAmount value, and queryStockRecord only sorts by it without
      // reading it back.
      values.put("kykc", record.getNetAmount().toPlainString());
      values.put("xskykc", record.code);
      // toPlainString never uses exponent form, so an amount of 1E+3 is stored as "1000".
      values.put("zrkc", record.amountReceived.toPlainString());
      values.put("xszrkc", record.accountName);
      values.put("RKSL", record.amountPaid.toPlainString());
      values.put("XSRKSL", record.methodName);
      values.put("CKSL", record.amountDeducted.toPlainString());
      values.put("XSCKSL", record.remark);
      values.put("TZSL", record.amountCharged.toPlainString());
      values.put("XSTZSL", record.note);
      values.put("rq", CommonUtils.formatDay(record.date));
      values.put("ycksl", record.amountFee.toPlainString());
      DbHelper.insert("xs_kc", values);
   }

   /**
    * Updates only cksl, kykc, ycksl and rksl, plus their xs text columns, on the row with this id.
    * Quantities are stored as plain decimal strings, so 2.7 is stored as "2.7".
    */
   public static void updateStockRecord(app.stock.model.PaymentRecord record) {
      ContentValues values = new ContentValues();
      StringBuilder builder = new StringBuilder();
      builder.append("");
      builder.append(record.amountDeducted.toPlainString());
      values.put("cksl", builder.toString());
      values.put("xscksl", record.remark);
      builder = new StringBuilder();
      builder.append("");
      builder.append(record.getNetAmount().toPlainString());
      values.put("kykc", builder.toString());
      values.put("xskykc", record.code);
      builder = new StringBuilder();
      builder.append("");
      builder.append(record.amountFee.toPlainString());
      values.put("ycksl", builder.toString());
      builder = new StringBuilder();
      builder.append("");
      builder.append(record.amountPaid.toPlainString());
      values.put("rksl", builder.toString());
      values.put("xsrksl", record.methodName);
      String id = record.id.toString();
      // record.id selects the row; a null id throws at toString before DbHelper.update is reached.
      DbHelper.update("xs_kc", values, " id = ?", new String[]{id});
   }

   /**
    * Needs a type 4 instance, since data is cast to the SELECT prefix. Finds XS_KC rows matching
    * the warehouse, product and production date whose rq equals the formatted CommonUtils.now(),
    * and returns the first in kykc-descending order, or null when none matches.
    */
   public final app.stock.model.PaymentRecord queryStockRecord(UUID warehouseId, UUID productId, Date productionDate) {
      String sql = android.support.v4.media.c_2.k(new StringBuilder(), (String)this.data, "Where ckid = ? and cpid = ?and scrq = ? and rq = ? order by kykc desc");

      // The arguments fill the four placeholders in order: ckid, cpid, scrq, then rq.
      String[] args = new String[4];
      args[0] = warehouseId.toString();
      args[1] = productId.toString();
      args[2] = CommonUtils.formatDay(productionDate);
      args[3] = CommonUtils.formatDay(CommonUtils.now());
      Cursor cursor = DbHelper.rawQuery(sql, args);
      app.stock.model.PaymentRecord record;
      // Only the first row is read; KYKC is left unset on the returned record.
      if (cursor.moveToNext()) {
         record = new app.stock.model.PaymentRecord();
         record.id = ConvertUtils.toUuidOrNil(cursor.getString(cursor.getColumnIndex("ID")));
         record.billId = ConvertUtils.toUuidOrNil(cursor.getString(cursor.getColumnIndex("GSID")));
         record.accountId = ConvertUtils.toUuidOrNil(cursor.getString(cursor.getColumnIndex("CKID")));
         record.customerId = ConvertUtils.toUuidOrNil(cursor.getString(cursor.getColumnIndex("CPID")));
         record.paymentDate = ConvertUtils.toDate(cursor.getString(cursor.getColumnIndex("SCRQ")));
         record.code = cursor.getString(cursor.getColumnIndex("XSKYKC"));
         record.amountReceived = ConvertUtils.toDecimal(cursor.getString(cursor.getColumnIndex("ZRKC")));
         record.accountName = cursor.getString(cursor.getColumnIndex("XSZRKC"));
         record.amountPaid = ConvertUtils.toDecimal(cursor.getString(cursor.getColumnIndex("RKSL")));
         record.methodName = cursor.getString(cursor.getColumnIndex("XSRKSL"));
         record.amountDeducted = ConvertUtils.toDecimal(cursor.getString(cursor.getColumnIndex("CKSL")));
         record.remark = cursor.getString(cursor.getColumnIndex("XSCKSL"));
         record.amountCharged = ConvertUtils.toDecimal(cursor.getString(cursor.getColumnIndex("TZSL")));
         record.note = cursor.getString(cursor.getColumnIndex("XSTZSL"));
         record.date = ConvertUtils.toDate(cursor.getString(cursor.getColumnIndex("RQ")));
         record.amountFee = ConvertUtils.toDecimal(cursor.getString(cursor.getColumnIndex("YCKSL")));
      } else {
         record = null;
      }

      // The cursor is closed on both the found and the not-found path before returning.
      cursor.close();
      return record;
   }
}
