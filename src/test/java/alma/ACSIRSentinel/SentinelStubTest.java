/*
 * Tests calls through _SentinelStub against servants on one shared server ORB. Each servant is
 * reached either remotely through a second ORB or collocated on the server's reference. Both ORBs
 * live for the whole class, with the server running on a background thread.
 */
package alma.ACSIRSentinel;

import static org.junit.Assert.*;
import static alma.ACSIRSentinel.SentinelExample.*;
import org.junit.*;

public class SentinelStubTest {
   static org.omg.CORBA.ORB server = org.omg.CORBA.ORB.init(new String[0], null);
   static org.omg.CORBA.ORB client = org.omg.CORBA.ORB.init(new String[0], null);

   static {
      new Thread(server::run).start();
   }

   @AfterClass
   public static void stop() {
      client.shutdown(true);
      server.shutdown(true);
   }

   /**
    * Each call activates the given servant anew on the RootPOA, so tests never share a servant's
    * counters.
    */
   static _SentinelStub remote(SentinelServant servant) throws Exception {
      return stub(client.string_to_object(server.object_to_string(serve(server, servant))));
   }

   static _SentinelStub local(SentinelServant servant) throws Exception {
      return stub(serve(server, servant));
   }

   @Test
   public void remoteCallRunsOnServerThread() throws Exception {
      SentinelServant servant = new SentinelServant();
      remote(servant).dummy();
      assertEquals(1, servant.calls);
      // The server ORB dispatches the request, so the servant runs off the test thread.
      assertNotSame(Thread.currentThread(), servant.thread);
   }

   @Test
   public void collocatedCallRunsOnCallerThread() throws Exception {
      SentinelServant servant = new SentinelServant();
      local(servant).dummy();
      assertEquals(1, servant.calls);
      // A collocated call runs the servant directly on the test thread.
      assertSame(Thread.currentThread(), servant.thread);
   }

   @Test
   public void remoteUserExceptionIsUnexpected() throws Exception {
      _SentinelStub stub = remote(new SentinelServant() {
         public org.omg.CORBA.portable.OutputStream _invoke(String op, org.omg.CORBA.portable.InputStream in,
               org.omg.CORBA.portable.ResponseHandler handler) {
            // Replies with an exception whose id matches no type the stub knows. The test expects
            // a RuntimeException naming that id.
            org.omg.CORBA.portable.OutputStream out = handler.createExceptionReply();
            out.write_string("IDL:Failed:1.0");
            return out;
         }
      });
      assertEquals("Unexpected exception IDL:Failed:1.0", assertThrows(RuntimeException.class, stub::dummy).getMessage());
   }

   @Test
   public void collocatedServantExceptionReachesCaller() throws Exception {
      IllegalStateException down = new IllegalStateException();
      _SentinelStub stub = local(new SentinelServant() {
         public void dummy() {
            throw down;
         }
      });
      // The identical exception object arrives, so a collocated call passes servant exceptions
      // through unwrapped.
      assertSame(down, assertThrows(IllegalStateException.class, stub::dummy));
   }
}
