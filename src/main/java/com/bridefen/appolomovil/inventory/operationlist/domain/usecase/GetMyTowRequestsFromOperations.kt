/*
 * Declares GetMyTowRequestsFromOperations as a class with no body or members.
 */
package com.bridefen.appolomovil.inventory.operationlist.domain.usecase

class GetMyTowRequestsFromOperations
