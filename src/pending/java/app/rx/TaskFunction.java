/*
 * Function whose apply either delegates to a helper bound to arg (kind 0) or turns its input into
 * a publish job (other kinds). On the publish path, arg must be a PublishUseCase and the input a
 * PublishRequest. The request is wrapped in a PublishCall against the use case's repository
 * service and scheduled on that service's scheduler.
 */
package app.rx;

import app.callbacks.LambdaAdapter;
import app.callbacks.ScrollBounds;

import app.functions2.AsyncSource;

import calls.PublishCall;

import com.chartboost.sdk.impl.v5;

import java.util.function.Function;

import mediation.Checks;

import observers.ResultHolder;

import operators.SubscribeOnSource;

import publishing.PublishService;
import publishing.PublishUseCase;

import requests.PublishRequest;

import schedulers.TaskScheduler;

public final class TaskFunction implements Function {
   public final int kind;
   public final Object arg;

   public TaskFunction(int kind, Object arg) {
      this.kind = kind;
      this.arg = arg;
   }

   @Override
   public final Object apply(Object subscriber) {
      switch (this.kind) {
         case 0:
            return v5.a((LambdaAdapter)this.arg, subscriber);
         default:
            PublishRequest request = (PublishRequest)subscriber;
            PublishUseCase useCase = (PublishUseCase)this.arg;
            // Throws NullPointerException at once when no use case was supplied.
            useCase.getClass();
            Checks.checkType(request, PublishRequest.class, "Publish");
            PublishService service;
            PublishCall call = new PublishCall(service = useCase.repository.service, request);
            TaskScheduler scheduler = service.schedulers.scheduler;
            // A null scheduler stops here, with that message, before any subscription is made.
            ScrollBounds.requireNonNull(scheduler, "scheduler is null");
            // Runs the publish call on the service's scheduler and hands back the holder of its result.
            AsyncSource source = new SubscribeOnSource<>(call, scheduler);
            ResultHolder result = new ResultHolder<>();
            source.subscribe(result);
            return result;
      }
   }
}
