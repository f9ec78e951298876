package com.cynovia.crm.common.view_models

/**
 * View model of the web-link list screens (help, legal); they use only the calls of BaseViewModel.
 */
class CommonWebListViewModel : BaseViewModel()
