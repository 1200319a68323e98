/*
 * Client-side CORBA proxy for the Sentinel interface. A call to dummy() either goes through the
 * ORB as a request that waits for a reply, or, when _is_local() is true, goes straight to a
 * servant in the same process. The id list lets the ORB match this proxy to the Sentinel
 * repository id.
 */
package alma.ACSIRSentinel;

public class _SentinelStub extends org.omg.CORBA.portable.ObjectImpl implements alma.ACSIRSentinel.Sentinel {
   private static final long serialVersionUID = 1L;

   @Override
   public String[] _ids() {
      return __ids;
   }

   private String[] __ids = { "IDL:alma/ACSIRSentinel/Sentinel:1.0" };

   public static final Class _opsClass = alma.ACSIRSentinel.SentinelOperations.class;

   @Override
   public void dummy() {
      // The loop repeats only when the ORB asks for a resend or no local servant is handed out.
      // Otherwise it leaves by return or break.
      while (true) {
         if (!_is_local()) {
            org.omg.CORBA.portable.InputStream _in = null;
            org.omg.CORBA.portable.OutputStream _out = null;
            try {
               _out = this._request("dummy", true);
               _in = this._invoke(_out);
               return;
            } catch (org.omg.CORBA.portable.RemarshalException _exRem) {
               // A RemarshalException means the ORB wants the request sent again, so the loop
               // builds a fresh one.
               continue;
            } catch (org.omg.CORBA.portable.ApplicationException _exAppl) {
               // dummy declares no user exceptions, so any application exception becomes a
               // RuntimeException carrying its repository id, after the reply stream is closed.
               String _exName = _exAppl.getId();
               try {
                  _exAppl.getInputStream().close();
               } catch (java.io.IOException _exIo) {
                  throw new RuntimeException("Unexpected exception " + _exIo.toString());
               }
               throw new RuntimeException("Unexpected exception " + _exName);
            } finally {
               if (_out != null) {
                  try {
                     _out.close();
                  } catch (java.io.IOException _exIo) {
                     throw new RuntimeException("Unexpected exception " + _exIo.toString());
                  }
               }
               // This runs on every outcome. _in is still null if _invoke threw.
               this._releaseReply(_in);
            }
         } else {
            org.omg.CORBA.portable.ServantObject _so_ = this._servant_preinvoke("dummy", _opsClass);
            // A null servant means local dispatch is not possible now, so the loop tries again.
            if (_so_ == null)
               continue;
            alma.ACSIRSentinel.SentinelOperations _self = (alma.ACSIRSentinel.SentinelOperations) _so_.servant;
            try {
               _self.dummy();
               // Only ServantObjectExt servants are told whether the local call ended normally or
               // threw.
               if (_so_ instanceof org.omg.CORBA.portable.ServantObjectExt) {
                  ((org.omg.CORBA.portable.ServantObjectExt) _so_).normalCompletion();
               }
            } catch (RuntimeException ex) {
               if (_so_ instanceof org.omg.CORBA.portable.ServantObjectExt) {
                  ((org.omg.CORBA.portable.ServantObjectExt) _so_).exceptionalCompletion(ex);
               }
               throw ex;
            } catch (Error ex) {
               if (_so_ instanceof org.omg.CORBA.portable.ServantObjectExt) {
                  ((org.omg.CORBA.portable.ServantObjectExt) _so_).exceptionalCompletion(ex);
               }
               throw ex;
            } finally {
               // This always pairs with the earlier _servant_preinvoke, even when dummy throws.
               this._servant_postinvoke(_so_);
            }
            break;
         }
      }
   }

}
