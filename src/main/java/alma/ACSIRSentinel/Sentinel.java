/*
 * Combines the Sentinel operations with CORBA object and IDL entity typing.
 */
package alma.ACSIRSentinel;

public interface Sentinel extends SentinelOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
