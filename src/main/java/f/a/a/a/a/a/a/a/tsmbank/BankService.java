/*
 * Defines a ten-operation binder interface (encrypt, decrypt, device and SE queries, readiness
 * checks) with both ends of the transport. A caller turns a binder into a BankService with
 * Stub.asInterface, which returns a local object or a Proxy. Each Proxy method writes the
 * DESCRIPTOR token and its arguments into a Parcel, sends a blocking transaction with a fixed
 * code, then reads an exception marker and the result. On the receiving side, Stub.onTransact
 * checks the token, reads the arguments in the same order, calls the implementing method and
 * writes the marker and the result. Proxy and Stub stay compatible only while codes, argument
 * order and value encodings match on both sides.
 */
package f.a.a.a.a.a.a.a.tsmbank;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Every operation throws RemoteException because the call may cross a process boundary and the
 * remote side can die mid-call.
 */
public interface BankService extends IInterface {


    /**
     * A concrete subclass supplies the ten methods; as a Binder it receives incoming transactions
     * in onTransact and dispatches them to those methods.
     */
    abstract class Stub extends Binder implements BankService {

        /**
         * Interface token written first by every Proxy call and checked by enforceInterface on the
         * receiving side; a call whose token differs from this string is rejected.
         */
        private static final String DESCRIPTOR = "cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank";

        /**
         * Cast an IBinder object into an BankService interface,
         * generating a proxy if needed.
         */
        public static BankService asInterface(IBinder obj) {
            if ((obj == null)) {
                // A null binder yields null rather than a Proxy, so callers must check the result.
                return null;
            }
            // If the binder reports a local BankService under DESCRIPTOR, that object is returned
            // and calls skip marshalling; otherwise every call goes through a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test keeps an unrelated local object registered under the same
            // descriptor from being cast.
            if (((iin != null) && (iin instanceof BankService))) {
                return ((BankService) iin);
            }
            return new BankService.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The framework's descriptor query is answered before any token check, since it
                // carries no token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_encrypt: {
                    // Reads and checks the token the Proxy wrote first; the reads after it must
                    // follow the order in which the Proxy wrote the arguments.
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    byte[] _result = this.encrypt(_arg0);
                    // The no-exception marker is written before the value because the Proxy calls
                    // readException before reading it; if the implementation throws, the exception
                    // leaves onTransact and this line is never reached.
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_decrypt: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    byte[] _result = this.decrypt(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_getDeviceInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    String _result = this.getDeviceInfo(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isReady: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isReady();
                    reply.writeNoException();
                    // A boolean travels as an int, 1 for true and 0 for false; the Proxy reads any
                    // non-zero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isAvailable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isAvailable();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_queryData: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    // The raw Map is written with writeMap, which tags each value with its type so
                    // that readHashMap can rebuild it.
                    Map _result = this.queryData(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeMap(_result);
                    return true;
                }
                case TRANSACTION_encryptWithKey: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    String _arg1;
                    _arg1 = data.readString();
                    byte[] _result = this.encryptWithKey(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_isSupported: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    boolean _result = this.isSupported(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getSeid: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getSeid();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            // Codes not listed here fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side for a remote binder; every method follows the same steps: obtain two
         * Parcels, write the token and arguments, transact, read the exception marker, read the
         * result, and recycle both Parcels.
         */
        private static final class Proxy implements BankService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public final String getDeviceInfo(String key) throws RemoteException {
                // Parcels come from a shared pool and go back to it in the finally block, even
                // when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    // Flags of 0 make this a synchronous call that blocks until the remote
                    // onTransact has filled the reply.
                    remote.transact(BankService.Stub.TRANSACTION_getDeviceInfo, data, reply, 0);
                    // Rethrows any exception the remote side reported; it must come before reading
                    // the value, matching the order in which onTransact writes the marker and the
                    // result.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public final Map queryData(String key, String param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Map result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeString(param);
                    remote.transact(BankService.Stub.TRANSACTION_queryData, data, reply, 0);
                    reply.readException();
                    // readHashMap rebuilds the values with this Proxy's class loader, so every
                    // value type in the map must be resolvable by that loader.
                    result = reply.readHashMap(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public final boolean isReady() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean ready;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(BankService.Stub.TRANSACTION_isReady, data, reply, 0);
                    reply.readException();
                    // Any non-zero int reads as true, matching the 1 or 0 the Stub writes.
                    ready = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return ready;
            }

            public final byte[] encrypt(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                byte[] result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeByteArray also writes the length, so a null array is sent as absent and
                    // createByteArray on the other side returns null.
                    data.writeByteArray(bytes);
                    remote.transact(BankService.Stub.TRANSACTION_encrypt, data, reply, 0);
                    reply.readException();
                    result = reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public final byte[] encryptWithKey(byte[] bytes, String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                byte[] result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(bytes);
                    // Bytes are written before the key, the same order in which the Stub's
                    // encryptWithKey case reads them.
                    data.writeString(key);
                    remote.transact(BankService.Stub.TRANSACTION_encryptWithKey, data, reply, 0);
                    reply.readException();
                    result = reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public final boolean isAvailable() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean available;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(BankService.Stub.TRANSACTION_isAvailable, data, reply, 0);
                    reply.readException();
                    available = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return available;
            }

            public final boolean isSupported(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean support;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    remote.transact(BankService.Stub.TRANSACTION_isSupported, data, reply, 0);
                    reply.readException();
                    support = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return support;
            }

            public final byte[] decrypt(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                byte[] result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(bytes);
                    remote.transact(BankService.Stub.TRANSACTION_decrypt, data, reply, 0);
                    reply.readException();
                    result = reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public final String getSeid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String seid;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(BankService.Stub.TRANSACTION_getSeid, data, reply, 0);
                    reply.readException();
                    seid = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return seid;
            }

            public final String getVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String version;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(BankService.Stub.TRANSACTION_getVersion, data, reply, 0);
                    reply.readException();
                    version = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return version;
            }
        }

        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION and are shared by Proxy and
         * Stub; for example, getSeid is FIRST_CALL_TRANSACTION + 8, and a remote implementation
         * must use the same number or its calls reach the wrong method.
         */
        static final int TRANSACTION_encrypt = (IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_decrypt = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getDeviceInfo = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_isReady = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_isAvailable = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_queryData = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_encryptWithKey = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_isSupported = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_getSeid = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_getVersion = (IBinder.FIRST_CALL_TRANSACTION + 9);
    }

    byte[] encrypt(byte[] info) throws RemoteException;

    byte[] decrypt(byte[] info) throws RemoteException;

    String getDeviceInfo(String key) throws RemoteException;

    boolean isReady() throws RemoteException;

    boolean isAvailable() throws RemoteException;

    /**
     * Returns a raw Map whose keys and values the implementation chooses; across processes, the
     * Proxy gets it back as the HashMap built by readHashMap.
     */
    Map queryData(String key, String param) throws RemoteException;

    boolean isSupported(String name) throws RemoteException;

    byte[] encryptWithKey(byte[] info, String key) throws RemoteException;

    String getSeid() throws RemoteException;

    String getVersion() throws RemoteException;

}
