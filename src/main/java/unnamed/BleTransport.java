/*
 * Runs a serial link over a Bluetooth Low Energy GATT connection, passing received bytes to the
 * inherited queue. open() calls connectAndSetup() up to three times. Each attempt connects over LE
 * and waits for service discovery. It then picks a notify and a write characteristic, asks for
 * high priority and a larger MTU, and turns on notifications through the configuration descriptor.
 * write() sends data in chunks of mtuSize bytes and waits for one writePermits permit per chunk.
 * handleNotification times each request from the start of a write to the '>' prompt. This class
 * only waits on the latches and permits and reads mtuSize and the two status fields; none of them
 * is signalled or set here beyond its initial value.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Transporte serial por Bluetooth Low Energy. Procura primeiro os serviços
 * conhecidos e, em último caso, aceita qualquer serviço fora dos padrão
 * (0000180x) que tenha uma característica de notificação e outra de escrita.
 * A conexão é repetida quando o GATT falha com um dos status de
 * {@link #retryableErrors}.
 */
public final class BleTransport extends Transport2 {

    // Status GATT em que vale tentar a conexão de novo.
    public static final Set<Integer> retryableErrors = CollectionUtils.setOf(new Integer[]{0x85, 147});

    /**
     * Standard Client Characteristic Configuration descriptor (0x2902); connectAndSetup writes it
     * to switch on notifications or indications.
     */
    public static final UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // Perfis seriais conhecidos. Índice: serviço, notificação, escrita.
    public static final List<Triple> serialProfiles;

    static {
        // ui is only passed to FuelUi.bluetoothUuid, which builds the service and characteristic
        // UUIDs of the second and third profiles from short hex strings.
        FuelUi ui = new FuelUi(16, false);
        // Order matters: connectAndSetup takes the first profile whose service and both
        // characteristics exist. The first and third profiles use one characteristic for both
        // notify and write.
        serialProfiles = ArrayUtils.listOf(new Triple[]{
                new Triple(UUID.fromString("E7810A71-73AE-499D-8C15-FAA9AEF0C3F2"),
                        UUID.fromString("BEF8D6C9-9C21-4C9E-B632-BD58C1009F9F"),
                        UUID.fromString("BEF8D6C9-9C21-4C9E-B632-BD58C1009F9F")),
                new Triple(FuelUi.bluetoothUuid(ui, "FFF0"),
                        FuelUi.bluetoothUuid(ui, "FFF1"), FuelUi.bluetoothUuid(ui, "FFF2")),
                new Triple(FuelUi.bluetoothUuid(ui, "FFE0"), FuelUi.bluetoothUuid(ui, "FFE1"), FuelUi.bluetoothUuid(ui, "FFE1"))});
    }

    public final Context context;
    public final BluetoothDevice device;
    public final LogSink logger;
    public BluetoothGatt gatt;

    public BluetoothGattCharacteristic writeCharacteristic;
    /**
     * CountDownLatch cannot be reset, so connectAndSetup replaces these with fresh ones on every
     * attempt.
     */
    public CountDownLatch servicesLatch = new CountDownLatch(1), descriptorLatch = new CountDownLatch(1);
    /**
     * Starts with no permits. write() drains it before each chunk and then needs exactly one
     * permit to go on.
     */
    public final Semaphore writePermits = new Semaphore(0);
    public CountDownLatch mtuLatch = new CountDownLatch(1);
    /**
     * mtuSize is the payload per written chunk. With 20, the log shows 23, the default ATT MTU,
     * because 3 bytes of ATT header are added back. -1 marks a status not yet reported.
     */
    public volatile int mtuSize = 20, discoveryStatus = -1, gattStatus = -1;

    // Estatísticas por pedido: do início da escrita até a primeira
    // notificação e até o prompt ">", e quanto durou a própria escrita.
    public volatile long writeStartNanos, firstResponseNanos;
    /**
     * These counters and sums are read and changed only inside synchronized (this) blocks, shared
     * by write(), connectAndSetup() and handleNotification().
     */
    public int requestCount, notificationCount;
    public long totalFirstByteNanos, totalPromptNanos, totalSendNanos, statsStartNanos;
    public final BleGattCallback gattCallback;

    public BleTransport(Context context, BluetoothDevice device, LogSink logger) {
        this.context = context;
        this.device = device;
        this.logger = logger;
        this.gattCallback = new BleGattCallback(this);
    }

    /**
     * Trata os bytes de uma notificação: atualiza as estatísticas (registradas
     * a cada minuto) e entrega os dados à fila de entrada.
     */
    public static final void handleNotification(BleTransport transport, byte[] data) {
        // Only a notification that arrives while a write is being timed (writeStartNanos != 0)
        // changes the timing fields. Every notification, even an empty one, adds to
        // notificationCount.
        try {
            long now = System.nanoTime();
            synchronized (transport) {
                transport.notificationCount++;
                // The first notification after a write marks the time to first byte; later ones
                // before the prompt leave it alone.
                if (transport.writeStartNanos != 0L && transport.firstResponseNanos == 0L) {
                    transport.firstResponseNanos = now;
                }
                if (transport.writeStartNanos != 0L) {
                    for (byte b : data) {
                        // A '>' byte ends the request: both latencies are summed and
                        // writeStartNanos goes back to 0, so later notifications are not timed
                        // again until the next write().
                        if (b == '>') {
                            transport.requestCount++;
                            transport.totalFirstByteNanos += transport.firstResponseNanos - transport.writeStartNanos;
                            transport.totalPromptNanos += now - transport.writeStartNanos;
                            transport.writeStartNanos = 0L;
                            // The first finished request opens the first one-minute window.
                            if (transport.statsStartNanos == 0L) {
                                transport.statsStartNanos = now;
                            }
                            // Averages are logged when more than 60 s have passed. For example, 10
                            // requests with 500 ms of summed first-byte time give 50 ms. After
                            // logging, every sum is reset and a new window starts at now.
                            if (now - transport.statsStartNanos > 60000000000L) {
                                int requests = transport.requestCount;
                                if (requests > 0) {
                                    long firstByteMs = transport.totalFirstByteNanos / requests / 1000000;
                                    long promptMs = transport.totalPromptNanos / requests / 1000000;
                                    long sendMs = transport.totalSendNanos / requests / 1000000;
                                    // notificationCount covers every notification in the window,
                                    // also those outside a timed request, so this ratio can exceed
                                    // the notifications of the timed requests alone.
                                    float notificationsPerRequest = (float) transport.notificationCount / requests;
                                    transport.logger.log(String.format("BLE: %d pedidos \u00b7 1\u00ba byte %d ms \u00b7 prompt %d ms \u00b7 envio %d ms \u00b7 %.1f notifica\u00e7\u00f5es/pedido",
                                            requests, firstByteMs, promptMs, sendMs, notificationsPerRequest));
                                    transport.requestCount = 0;
                                    transport.notificationCount = 0;
                                    transport.totalFirstByteNanos = 0L;
                                    transport.totalPromptNanos = 0L;
                                    transport.totalSendNanos = 0L;
                                    transport.statsStartNanos = now;
                                }
                            }
                            // Only the first '>' in a notification counts as a prompt.
                            break;
                        }
                    }
                }
            }
            // Empty notifications are counted above but never queued.
            if (data.length == 0) {
                return;
            }
            transport.queue.put(data);
        } catch (Throwable thrown) {
            // Rethrows any Throwable, including InterruptedException from put, without declaring
            // it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String describe() {
        // Falls back to the hardware address when the device reports no name.
        String name = device.getName();
        return "BLE " + (name == null ? device.getAddress() : name);
    }

    @Override
    public void open() {
        try {
            // attempt starts at 1. Each retry sleeps and increments it, so at most three calls to
            // connectAndSetup are made.
            int attempt = 1;
            Throwable error = null;

            while (attempt < 4) {
                try {
                    connectAndSetup();
                    return;
                } catch (IOException e) {
                    error = e;
                    // Retries only when the GATT status is retryable and startsWith matches the
                    // services-not-found text, and never after attempt 3. The wait grows with the
                    // attempt: 800 ms, then 1600 ms.
                    if (attempt != 3) {
                        if (retryableErrors.contains(gattStatus)) {
                            String m2 = error.getMessage();
                            if (m2 != null && StringSearch.startsWith(m2, "BLE: servi\u00e7os n\u00e3o encontrados", false)) {
                                logger.log("BLE: " + error.getMessage() + "; nova tentativa (" + attempt + "/3)");
                                Thread.sleep(attempt * 800L);
                                attempt++;
                                continue;
                            }
                        }
                    }
                    // Any IOException that fails the retry rule is rethrown at once.
                    // Non-IOException failures, such as InterruptedException, skip this catch and
                    // reach the outer one.
                    throw error;
                }
            }

            if (error == null) {
                error = new IOException("BLE: falhou");
            }
            throw error;
        } catch (Throwable thrown) {
            // Passes the failure on unchanged through sneakyThrow, so open() can throw checked
            // exceptions without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    public void connectAndSetup() throws IOException, InterruptedException {
        // Drops data left over from an earlier connection so it cannot be read as a reply on the
        // new one.
        this.queue.clear();
        Pair serial = null;
        this.lastBuffer = null;

        // Resets the statistics under the same lock handleNotification uses, so a late
        // notification cannot mix with the cleared sums.
        synchronized (this) {
            writeStartNanos = 0;
            requestCount = notificationCount = 0;
            totalFirstByteNanos = totalPromptNanos = totalSendNanos = statsStartNanos = 0;
        }

        // mtuSize goes back to 20 and fresh latches are created before connectGatt, so an attempt
        // cannot pass on a latch already released in an earlier one.
        mtuSize = 20;
        mtuLatch = new CountDownLatch(1);
        servicesLatch = new CountDownLatch(1);
        descriptorLatch = new CountDownLatch(1);

        // 2 = TRANSPORT_LE
        BluetoothGatt gatt = this.device.connectGatt(this.context, false, this.gattCallback, 2);
        // A null from connectGatt is not retried by open(), because its message lacks the
        // services-not-found text.
        if (gatt == null) {
            throw new IOException("connectGatt falhou");
        }

        this.gatt = gatt;
        // Sem descoberta de serviços a tempo (ou com erro), limpa o cache do GATT e desiste.
        if (servicesLatch.await(15L, TimeUnit.SECONDS)
                && discoveryStatus == 0) {

            // A profile matches only when its service, notify characteristic and write
            // characteristic are all present.
            Iterator<Triple> it = serialProfiles.iterator();
            while (it.hasNext()) {
                Triple profile = it.next();
                UUID serviceUuid = (UUID) profile.first;
                UUID notifyUuid = (UUID) profile.second;
                UUID writeUuid = (UUID) profile.third;
                BluetoothGattService service = gatt.getService(serviceUuid);
                if (service == null) {
                    continue;
                }
                BluetoothGattCharacteristic knownNotify = service.getCharacteristic(notifyUuid);
                if (knownNotify == null) {
                    continue;
                }
                BluetoothGattCharacteristic knownWrite = service.getCharacteristic(writeUuid);
                if (knownWrite != null) {
                    serial = new Pair(knownNotify, knownWrite);
                    break;
                }
            }

            if (serial == null) {
                // Nenhum perfil conhecido: qualquer serviço fora dos padrão com
                // uma alça de notificação/indicação e outra de escrita.
                for (BluetoothGattService service : gatt.getServices()) {
                    String serviceUuid = service.getUuid().toString();
                    // Skips services that startsWith matches against "0000180", the block holding
                    // standard services such as 1800 and 1801.
                    if (StringSearch.startsWith(serviceUuid, "0000180", false)) {
                        continue;
                    }
                    BluetoothGattCharacteristic foundNotify = null;
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        // 0x30 is PROPERTY_NOTIFY (0x10) or PROPERTY_INDICATE (0x20); the first
                        // such characteristic in the service is taken.
                        if ((characteristic.getProperties() & 0x30) != 0) {
                            foundNotify = characteristic;
                            break;
                        }
                    }
                    if (foundNotify == null) {
                        continue;
                    }
                    BluetoothGattCharacteristic foundWrite = null;
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        // 0xc is PROPERTY_WRITE_NO_RESPONSE (0x04) or PROPERTY_WRITE (0x08). This
                        // can be the same characteristic picked for notify.
                        if ((characteristic.getProperties() & 0xc) != 0) {
                            foundWrite = characteristic;
                            break;
                        }
                    }
                    if (foundWrite == null) {
                        continue;
                    }
                    serial = new Pair(foundNotify, foundWrite);
                    break;
                }
            }

            // Closes the connection first. The message does not start with the services-not-found
            // text, so open() gives up without a retry.
            if (serial == null) {
                close();
                throw new IOException("BLE: nenhuma caracter\u00edstica serial encontrada");
            }

            BluetoothGattCharacteristic notifyCharacteristic = (BluetoothGattCharacteristic) serial.first;
            this.writeCharacteristic = (BluetoothGattCharacteristic) serial.second;
            // Stays false when the call throws or returns false, and then the log reports normal
            // priority.
            boolean boolValue = false;
            try {
                // 1 = CONNECTION_PRIORITY_HIGH; uma falha conta como prioridade normal.
                Object requestConnectionPriorityResult = gatt.requestConnectionPriority(1);
                boolValue = ((Boolean) requestConnectionPriorityResult).booleanValue();
            } catch (Throwable th3) {
                CoreUtils.createFailure(th3);
            }
            boolean boolValue2 = false;
            try {
                // Asks for an ATT MTU of 247. Only an accepted request waits up to 2 s on
                // mtuLatch; if it times out, mtuSize stays at 20.
                Object requestMtuResult = gatt.requestMtu(247);
                boolValue2 = ((Boolean) requestMtuResult).booleanValue();
            } catch (Throwable th4) {
                CoreUtils.createFailure(th4);
            }
            if (boolValue2) {
                this.mtuLatch.await(2L, TimeUnit.SECONDS);
            }

            this.logger.log("BLE: MTU " + (this.mtuSize + 3) + (boolValue ? ", prioridade alta" : ", prioridade normal"));

            // Both steps are needed: setCharacteristicNotification only enables delivery on the
            // phone, and the descriptor write tells the peripheral to send.
            gatt.setCharacteristicNotification(notifyCharacteristic, true);
            BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(clientConfigUuid);
            if (descriptor != null) {
                // Bit 16 is PROPERTY_NOTIFY. A characteristic without it was chosen for indicate,
                // so the indication value is written instead.
                descriptor.setValue((notifyCharacteristic.getProperties() & 16) != 0 ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                gatt.writeDescriptor(descriptor);
                // The wait result is ignored: if it times out, the connection is still treated as
                // ready.
                this.descriptorLatch.await(5L, TimeUnit.SECONDS);
            }
            return;
        }

        try {
            // refresh is not public API, so it is reached by reflection. Any failure goes to CoreUtils.createFailure,
            // and the close below still runs.
            gatt.getClass().getMethod("refresh", new Class[0]).invoke(gatt, new Object[0]);
        } catch (Throwable th6) {
            CoreUtils.createFailure(th6);
        }
        close();
        // This message starts with the text open() looks for, so together with a retryable
        // gattStatus it leads to another attempt.
        throw new IOException("BLE: servi\u00e7os n\u00e3o encontrados em " + this.device.getAddress() + " (GATT status " + this.gattStatus + ", descoberta " + this.discoveryStatus + ")");
    }

    @Override
    public void close() {
        try {
            // disconnect and close are in separate try blocks, so close still runs if disconnect
            // throws.
            BluetoothGatt bluetoothGatt = this.gatt;
            if (bluetoothGatt != null) {
                bluetoothGatt.disconnect();
            }
        } catch (Throwable th) {
            CoreUtils.createFailure(th);
        }
        try {
            BluetoothGatt bluetoothGatt2 = this.gatt;
            if (bluetoothGatt2 != null) {
                bluetoothGatt2.close();
            }
        } catch (Throwable th2) {
            CoreUtils.createFailure(th2);
        }

        // Clearing both fields makes any later write() fail with "Não conectado" until a new
        // connection is set up.
        this.gatt = null;
        this.writeCharacteristic = null;
    }

    @Override
    public void write(byte[] data) throws IOException, InterruptedException {
        // Aguarda a confirmação de escrita de cada pedaço antes de mandar o próximo.
        long startNanos = System.nanoTime();

        synchronized (this) {
            // Starts timing this request for handleNotification; firstResponseNanos is cleared so
            // the next notification marks the first byte.
            this.writeStartNanos = startNanos;
            this.firstResponseNanos = 0L;
        }

        BluetoothGatt bluetoothGatt = this.gatt;
        if (bluetoothGatt == null) {
            throw new IOException("Não conectado");

        }
        BluetoothGattCharacteristic write = this.writeCharacteristic;
        if (write == null) {
            throw new IOException("Não conectado");
        }

        int properties = write.getProperties();
        // WRITE_TYPE_NO_RESPONSE quando a característica permite, senão WRITE_TYPE_DEFAULT
        write.setWriteType((properties & 4) != 0 ? 1 : 2);

        int i = 0;
        while (i < data.length) {
            // Splits data into chunks of mtuSize bytes. For 50 bytes with mtuSize 20, the ranges
            // are 0–20, 20–40 and 40–50. Empty data sends nothing.
            int min = Math.min(this.mtuSize + i, data.length);
            byte[] chunk = Lists.copyOfRange(data, i, min);
            // Drops stale permits first, so a late confirmation of an earlier chunk cannot count
            // as the one for this chunk.
            this.writePermits.drainPermits();

            write.setValue(chunk);

            if (!bluetoothGatt.writeCharacteristic(write)) {
                throw new IOException("BLE: escrita recusada");
            }

            // Each chunk gets 2 s for its confirmation permit. On a timeout the rest of the data
            // is not sent.
            if (!this.writePermits.tryAcquire(2L, TimeUnit.SECONDS)) {
                throw new IOException("BLE: escrita sem confirmação");
            }
            i = min;
        }

        synchronized (this) {
            long previousSendNanos = this.totalSendNanos;
            // Adds the full send time, including confirmation waits, to the sum averaged in the
            // per-minute log.
            this.totalSendNanos = previousSendNanos + (System.nanoTime() - startNanos);
        }
    }

    // Lança a exceção sem declará-la.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
