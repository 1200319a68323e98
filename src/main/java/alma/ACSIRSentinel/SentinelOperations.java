/*
 * Declares Sentinel's single operation, dummy, taking and returning nothing.
 */
package alma.ACSIRSentinel;

public interface SentinelOperations {
   void dummy();
}
