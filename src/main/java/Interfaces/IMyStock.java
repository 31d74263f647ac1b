/*
 * Declares one contract: implementers return a String from GetMyStocks.
 */
package Interfaces;

public interface IMyStock {

    public String GetMyStocks();
}
