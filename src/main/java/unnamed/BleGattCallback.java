/*
 * Turns Android GATT callbacks into state on a shared BleTransport. Connection, service discovery,
 * MTU and descriptor results wake threads waiting on the transport's latches. Characteristic
 * writes release a permit, and incoming notifications are copied and passed to
 * BleTransport.handleNotification. A disconnect releases any thread still waiting for discovery,
 * stores an IOException and queues an EOF marker so a reader of the queue sees the stream end.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.io.IOException;
import java.util.Arrays;

public final class BleGattCallback extends BluetoothGattCallback {
   public final BleTransport transport;

   public BleGattCallback(BleTransport transport) {
      super();
      this.transport = transport;
   }

   public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
      // The catch lets any checked exception raised here leave this override, which cannot declare
      // one, without wrapping it.
      try {
         AppHelper.checkNotNullParameter(gatt, "");
         // This is recorded on every state change before any branch runs, so a waiting thread can
         // read the latest status even when nothing else happens.
         this.transport.gattStatus = status;
         // 2 and 0 are the platform's connected state and success status, so only a clean
         // connection starts discovery; its result arrives in onServicesDiscovered. A connection
         // reported with an error status only updates gattStatus.
         if(newState == 2 && status == 0) {
            gatt.discoverServices();
         } else if(newState == 0) {
            // Counting the discovery latch down first keeps a thread waiting for services from
            // blocking after the link is gone. The stored error carries the status, and the queued
            // EOF ends the reader's stream.
            this.transport.servicesLatch.countDown();
            Transport2 disconnected = this.transport;
            disconnected.error = new IOException(CommonUtils.concatIntStrings(status, "BLE desconectado (status ", ")"));
            disconnected.queue.put(Transport2.EOF);
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }

   }

   public void onServicesDiscovered(BluetoothGatt gatt, int status) {
      AppHelper.checkNotNullParameter(gatt, "");
      // The status is stored before the countdown so the thread released by the latch reads this
      // discovery result.
      this.transport.discoveryStatus = status;
      this.transport.servicesLatch.countDown();
   }

   public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
      AppHelper.checkNotNullParameter(gatt, "");
      // 23 is the default ATT MTU and each packet spends 3 bytes on the ATT header, so a
      // negotiated MTU of 185 gives 182 payload bytes. A failed or default result leaves the
      // previous mtuSize.
      if(status == 0 && mtu > 23) {
         this.transport.mtuSize = mtu - 3;
      }

      // This is counted down whatever the outcome, so the waiter is released either way.
      this.transport.mtuLatch.countDown();
   }

   public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
      AppHelper.checkNotNullParameter(gatt, "");
      AppHelper.checkNotNullParameter(descriptor, "");
      this.transport.descriptorLatch.countDown();
   }

   public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
      AppHelper.checkNotNullParameter(gatt, "");
      AppHelper.checkNotNullParameter(characteristic, "");
      // This overload reads the value from the characteristic, where it can be null; a null value
      // is dropped.
      byte[] value = characteristic.getValue();
      if(value != null) {
         // The handler gets its own array rather than the one held by the characteristic.
         byte[] copy = Arrays.copyOf(value, value.length);
         AppHelper.checkNotNullExpressionValue(copy, "copyOf(...)");
         BleTransport target = this.transport;
         BleTransport.handleNotification(target, copy);
      }

   }

   /**
    * This overload receives the value directly and copies it the same way as the other one.
    */
   public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
      AppHelper.checkNotNullParameter(gatt, "");
      AppHelper.checkNotNullParameter(characteristic, "");
      AppHelper.checkNotNullParameter(value, "value");
      byte[] copy = Arrays.copyOf(value, value.length);
      AppHelper.checkNotNullExpressionValue(copy, "copyOf(...)");
      BleTransport target = this.transport;
      BleTransport.handleNotification(target, copy);
   }

   public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
      AppHelper.checkNotNullParameter(gatt, "");
      AppHelper.checkNotNullParameter(characteristic, "");
      // Each write completion returns one permit whatever its status, so a writer blocked on
      // writePermits can continue.
      this.transport.writePermits.release();
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
