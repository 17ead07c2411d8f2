/*
 * Wraps one Bluetooth device link as a connection that can be opened, closed and written to in
 * chunks. connect opens the socket through the DeviceLink, caches its two streams and reads the
 * remote device name. Writes need a prior successful connect, and disconnect closes the streams
 * and the socket. The connected flag and the cached streams are shared state that each method
 * checks or resets, and address is kept in the colon-separated upper-case form that formatAddress
 * produces.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import app.holder.SocketHolder;
import app.link.DeviceLink;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BluetoothConnection implements Connection {

   /**
    * True only between a successful connect and the next disconnect; writes refuse to run while it
    * is false.
    */
   public boolean connected;
   public DeviceLink device;
   public InputStream input;
   public OutputStream output;
   public String address;
   public String deviceName;
   public SocketHolder socket;

   public BluetoothConnection(String address) {
      DeviceLink device = new DeviceLink(formatAddress(address));
      String formatted = formatAddress(address);
      this.connected = false;
      this.deviceName = "";
      this.device = device;
      this.address = formatted;
   }

   /**
    * Waits five seconds before clearing the name and closing. connected is cleared before the
    * closes run, so if one close fails the object still reports itself disconnected and a later
    * disconnect does nothing.
    */
   public final void disconnect() throws ConnectionException {
      if(DbHelper.instance == null) {
          DbHelper.instance = new DbHelper(0);
      }
      try {
         Thread.sleep(5000L);
      } catch (InterruptedException ignored) {
      }
      this.deviceName = "";
      if(this.connected) {
         this.connected = false;

         try {
            this.output.close();
            this.input.close();
            ((BluetoothSocket) this.socket.handle).close();
         } catch (IOException e) {
            throw new ConnectionException("Could not disconnect from device: " + e.getMessage());
         }
      }

   }

   /**
    * When already connected the socket is not reopened, but the device name is still looked up
    * again. Any failure while opening resets connected and is reported as a ConnectionException.
    */
   public final void connect() throws ConnectionException {
      if(!this.connected) {
         try {
            this.socket = this.device.open();
            this.output = ((BluetoothSocket) this.socket.handle).getOutputStream();
            this.input = ((BluetoothSocket) this.socket.handle).getInputStream();
            this.connected = true;
         } catch (Exception e) {
            this.connected = false;
            throw new ConnectionException("Could not connect to device: " + e.getMessage());
         }
      }

      try {
         // getRemoteDevice rejects a string that is not a valid Bluetooth hardware address with
         // IllegalArgumentException, which is rewrapped here.
         this.deviceName = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(this.address).getName();
      } catch (IllegalArgumentException e) {
         throw new ConnectionException("Error reading from connection: " + e.getMessage());
      }
   }

   /**
    * Inserts colons into a bare 12-character address, e.g. "001a7dda7113" becomes
    * "00:1A:7D:DA:71:13". Any other length is only upper-cased, and null stays null.
    */
   public static String formatAddress(String address) {
      if(address == null) {
         return null;
      }
      StringBuilder sb = new StringBuilder();
      if(address.length() == 12) {
         sb.append(address.substring(0, 2));
         sb.append(":");
         sb.append(address.substring(2, 4));
         sb.append(":");
         sb.append(address.substring(4, 6));
         sb.append(":");
         sb.append(address.substring(6, 8));
         sb.append(":");
         sb.append(address.substring(8, 10));
         sb.append(":");
         address = address.substring(10, 12);
      }

      return sb.append(address).toString().toUpperCase();
   }

   public final void write(byte[] bytes) {
      this.writeChunked(bytes, 0, bytes.length);
   }

   /**
    * Sends the range in pieces of at most 1024 bytes, flushing and pausing 10 ms after each; 2500
    * bytes go out as 1024, 1024 and 452. Every failure, including the checked ConnectionException,
    * is rethrown unchecked through sneakyThrow, so callers see it without a throws clause.
    */
   public final void writeChunked(byte[] bytes, int offset, int length) {
      try {
         if(this.output == null || !this.connected) {
            throw new ConnectionException("The connection is not open");
         }

         int chunk;
         for(; length > 0; length -= chunk) {
            chunk = 1024;
            if(length <= 1024) {
               chunk = length;
            }

            try {
               this.output.write(bytes, offset, chunk);
               this.output.flush();
               if(DbHelper.instance == null) {
                  DbHelper.instance = new DbHelper(0);
               }

               try {
                  Thread.sleep(10L);
               } catch (InterruptedException ignored) {
               }
            } catch (IOException e) {
               throw new ConnectionException("Error writing to connection: " + e.getMessage());
            }

            offset += chunk;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final String toString() {
      return "Bluetooth:" + this.address + ":" + this.deviceName;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
