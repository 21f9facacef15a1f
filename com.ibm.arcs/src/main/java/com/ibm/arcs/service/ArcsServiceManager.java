package com.ibm.arcs.service;

/**
 * Declares an empty public class with no members.
 */
public class ArcsServiceManager {

}
