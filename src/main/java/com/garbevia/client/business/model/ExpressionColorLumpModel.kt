/*
 * Declares a model with no members of its own; all behaviour comes from ModelWrapper.
 */
package com.garbevia.client.business.model

class ExpressionColorLumpModel : ModelWrapper()
