package com.elrino.expand.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Container này đóng vai trò như một "Factory" cho ViewModel.
 * Nó nhận một "owner" (ViewModelStoreOwner, là Activity hoặc Fragment)
 * và trả về một instance của ViewModel được yêu cầu,
 * bên trong dùng viewModelFactory để khởi tạo với đầy đủ phụ thuộc.
 */
internal class ViewModelContainer {
    // Tạo ra factory chung cho các ViewModel
    private val viewModelFactory = ViewModelFactory()

    /**
     * Hàm generic để lấy ViewModel theo owner và class ViewModel.
     * Ví dụ: getViewModel(this, MyViewModel::class.java)
     */
    fun <T : ViewModel> getViewModel(
        // Owner quyết định vòng đời của ViewModel (thường là Activity hoặc Fragment)
        owner: ViewModelStoreOwner,
        // Class của ViewModel muốn lấy
        viewModelClass: Class<T>
    ): T {
        // Dùng ViewModelProvider để quản lý instance của ViewModel
        // Nếu đã tồn tại sẽ trả lại instance cũ, chưa có sẽ tạo mới bằng Factory
        return ViewModelProvider(owner, viewModelFactory)[viewModelClass]
    }
}
