/*
 * Empty interface in the service package; it declares no methods.
 */
package com.garbevia.client.business.service;

public interface CollectionService {
}
