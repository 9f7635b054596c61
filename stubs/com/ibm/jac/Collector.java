package com.ibm.jac;

/**
 * Stand-in for the collector host's API, not the host's own code: the type of every collector
 * that the host loads.
 */
public interface Collector
{
}
