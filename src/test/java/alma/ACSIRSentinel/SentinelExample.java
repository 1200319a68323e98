/*
 * Serves a counting servant on a server ORB's RootPOA and calls dummy() through _SentinelStub
 * twice. The first call goes through a second ORB via a stringified reference, so it is remote.
 * The second uses the server's own reference, so it is collocated.
 */
package alma.ACSIRSentinel;

/** Serves a Sentinel and calls dummy() through _SentinelStub, over IIOP and collocated. */
public class SentinelExample {

   /** The caller's servant: counts dummy() calls and keeps the last one's thread. */
   public static class SentinelServant extends org.omg.PortableServer.Servant implements SentinelOperations,
         org.omg.CORBA.portable.InvokeHandler {
      /**
       * Volatile because a remote call writes these on an ORB thread while the caller reads them
       * afterwards.
       */
      public volatile int calls;
      public volatile Thread thread;

      public void dummy() {
         thread = Thread.currentThread();
         System.out.println("servant: dummy() call " + ++calls + " on thread " + thread.getName());
      }

      public org.omg.CORBA.portable.OutputStream _invoke(String op, org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler handler) {
         if (!op.equals("dummy"))
            throw new org.omg.CORBA.BAD_OPERATION(op);
         // dummy has no arguments or result, so nothing is read from in and the reply is empty.
         dummy();
         return handler.createReply();
      }

      public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] id) {
         return new String[] { "IDL:alma/ACSIRSentinel/Sentinel:1.0" };
      }
   }

   /** Serves servant on orb's RootPOA, activating its manager; returns the reference. */
   public static org.omg.CORBA.Object serve(org.omg.CORBA.ORB orb, SentinelServant servant) throws Exception {
      org.omg.PortableServer.POA poa = org.omg.PortableServer.POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
      // Until the manager is activated, the POA holds requests instead of dispatching them.
      poa.the_POAManager().activate();
      return poa.servant_to_reference(servant);
   }

   /** A stub on ref's delegate, as an IDL helper's narrow would make it. */
   public static _SentinelStub stub(org.omg.CORBA.Object ref) {
      _SentinelStub stub = new _SentinelStub();
      // Sharing the delegate routes the stub through the same ORB binding as ref, whether remote
      // or local.
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) ref)._get_delegate());
      return stub;
   }

   public static void main(String[] args) throws Exception {
      org.omg.CORBA.ORB server = org.omg.CORBA.ORB.init(args, null);
      org.omg.CORBA.ORB client = org.omg.CORBA.ORB.init(args, null);
      // run blocks, so it gets its own thread to serve incoming requests.
      new Thread(server::run).start();
      org.omg.CORBA.Object ref = serve(server, new SentinelServant());
      System.out.println("remote call from a second ORB:");
      // The string round trip makes the second ORB resolve its own reference, which forces a
      // remote call.
      stub(client.string_to_object(server.object_to_string(ref))).dummy();
      System.out.println("collocated call from thread " + Thread.currentThread().getName() + ":");
      stub(ref).dummy();
      client.shutdown(true);
      server.shutdown(true);
   }
}
