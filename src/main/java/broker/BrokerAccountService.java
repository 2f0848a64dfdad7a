/*
 * Turns a raw IBinder into a BrokerAccountService. asInterface returns the local object when the
 * binder lives in this process and implements the interface, and otherwise wraps the binder in
 * ServiceProxy, whose only behaviour is to hand that binder back from asBinder. A null binder
 * gives null rather than a proxy.
 */
package broker;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface BrokerAccountService extends IInterface {

	abstract class ServiceBinder extends Binder implements BrokerAccountService {

		public static BrokerAccountService asInterface(IBinder obj) {

			if (obj == null) {
				return null;
			}

			IInterface iface = obj.queryLocalInterface(
					"com.microsoft.aad.adal.IBrokerAccountService");

			if (iface != null && (iface instanceof BrokerAccountService)) {
				return (BrokerAccountService) iface;
			}

			return new ServiceProxy(obj);
		}

		/**
		 * Proxy for Binder classes.
		 */
		private static class ServiceProxy implements BrokerAccountService {
			private IBinder remote;

			ServiceProxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}
		}
	}
}
